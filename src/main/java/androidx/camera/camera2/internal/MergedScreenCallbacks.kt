/*
 * Adapts four callback contracts onto a single target object. onActivityResult picks a fragment
 * handler by kind, onCategorySelected edits the history fragment's entry-type filter string,
 * onMenuItemClick starts a linked-merchants request for the security fragment, and then forwards a
 * finished Task into a TaskCompletionSource. Only onActivityResult reads kind; the other three
 * cast target directly, so an instance works only in the role whose cast matches its target.
 */
package androidx.camera.camera2.internal

import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CaptureRequest
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.yesbank.yespaynext.R
import com.bravevex.History.model.TransCategoriesModel
import com.bravevex.History.view.CategoriesAdapter
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment
import com.bravevex.MainNavFragment
import com.bravevex.OnBoardingFlow.biometric.view.BiometricFragment
import com.bravevex.profilesettings.view.SecurityPrivacyFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import network3.RetrofitFactory
import network3.YesPayApi
import okhttp3.Call
import okhttp3.EventListener
import network.callbacks.MerchantCallback
import profile.viewmodel.MerchantErrorCallback
import java.util.Collections

/**
 * One class serves many callback interfaces. kind and the method called decide what target is cast
 * to, and a mismatched pairing throws ClassCastException.
 */
// The CameraX, transport and okhttp roles this class also had (their obfuscated interfaces exist in no
// library) are left out; the app uses the menu (14) and category (15) roles.
class MergedScreenCallbacks(val target: Any, val kind: Int) : Continuation<Any?, Any?>,
    androidx.activity.result.ActivityResultCallback<Any?>, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener,
    CategoriesAdapter.CategoryListener {

    /**
     * output must be an ActivityResult for kinds 11 and 12. Any other kind returns without
     * touching target or output.
     */
    override fun onActivityResult(output: Any?) {
        when (kind) {
            11 -> (target as MainNavFragment).onTokenResult(output as ActivityResult)
            12 -> (target as EnterPasscodeFragment).onScreenLockResult(output as ActivityResult)
            // Other kinds (a BiometricFragment screen-lock result on members it lacks) are never constructed.
        }
    }

    /**
     * position is written to selectedFilterIndex even when it is negative. A negative position
     * then skips the lookup, so selectedEntryTypes stays as it was.
     */
    override fun onCategorySelected(position: Int, action: String?) {
        val fragment = target as TaltaZoHistoryFragment
        fragment.selectedFilterIndex = position
        if (position > -1) {
            // Reads back the index just stored. position must be below the size of
            // transCategoriesModels or the lookup throws.
            val category = (fragment.transCategoriesModels[fragment.selectedFilterIndex] as TransCategoriesModel).category
            // selectedEntryTypes is a run of comma-terminated tokens: from an empty string, adding
            // debited then credited gives "DEBIT,CREDIT,", and removing debited leaves "CREDIT,".
            // Add appends without checking, and replace strips every occurrence. Any other action
            // or category changes nothing.
            if (category == fragment.resources.getString(R.string.money_debited) && action == "add") {
                fragment.selectedEntryTypes = fragment.selectedEntryTypes + "DEBIT,"
            } else if (category == fragment.resources.getString(R.string.money_debited) && action == "remove") {
                fragment.selectedEntryTypes = fragment.selectedEntryTypes.replace("DEBIT,", "")
            } else if (category == fragment.resources.getString(R.string.money_credited) && action == "add") {
                fragment.selectedEntryTypes = fragment.selectedEntryTypes + "CREDIT,"
            } else if (category == fragment.resources.getString(R.string.money_credited) && action == "remove") {
                fragment.selectedEntryTypes = fragment.selectedEntryTypes.replace("CREDIT,", "")
            }
        }
    }

    /**
     * The clicked item is not inspected, so every item starts the same request. Returning true
     * reports the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as SecurityPrivacyFragment
        val viewModel = fragment.profileViewModel
        val activity = fragment.activity
        // The loader is shown before the request is queued. The outcome reaches
        // MerchantErrorCallback, which holds the view model and activity, through
        // MerchantCallback.
        viewModel.loaderVisibility.setValue(android.view.View.VISIBLE)
        val callback = MerchantErrorCallback(viewModel, activity)
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .fetchLinkedMerchants().enqueue(MerchantCallback(callback))
        return true
    }

    /**
     * The trySet calls leave an already completed source unchanged instead of throwing. A failed
     * task with no exception, such as a cancelled one, is reported as a CancellationException. The
     * null return becomes the result of the continuation's own task.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.trySetResult(task.result)
        } else {
            val exception = task.exception ?: java.util.concurrent.CancellationException("Task was cancelled")
            completionSource.trySetException(exception)
        }
        return null
    }


}
