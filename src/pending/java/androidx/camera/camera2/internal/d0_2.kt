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
import com.bravevex.History.view.TransCategoriesAdapter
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
import securitydata.SecuritySettingsRetrofitCallback
import securitysettings.SecuritySettingsCallback
import java.util.Collections

/**
 * One class serves many callback interfaces. kind and the method called decide what target is cast
 * to, and a mismatched pairing throws ClassCastException.
 */
class d0_2(val target: Any, val kind: Int) : CallbackToFutureAdapter.Resolver<Any?>, c0.q_2.b_2,
    androidx.camera.core.j0_2.h_2.c_2, x4.a_2.a_3<Any?>, w4.o_2.a_2<Any?, Any?>, Continuation<Any?, Any?>,
    androidx.activity.result.a_2<Any?>, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener,
    TransCategoriesAdapter.OnCategoryClickListener, EventListener.Factory {

    /**
     * kind 11 handles MainNavFragment, 12 EnterPasscodeFragment, and any other value
     * BiometricFragment.
     */
    override fun a(output: Any?) {
        when (kind) {
            11 -> (target as MainNavFragment).onTokenResult(output as ActivityResult)
            12 -> (target as EnterPasscodeFragment).onScreenLockResult(output as ActivityResult)
            else -> {
                val fragment = target as BiometricFragment
                val result = output as ActivityResult
                // Here only success is handled; a cancelled screen lock does nothing.
                if (result.resultCode == -1) {
                    fragment.lockType = "SCREEN_LOCK"
                    fragment.proceedAfterScreenLock()
                }
            }
        }
    }

    override fun apply_2(input: Any?): Any? {
        val eventStore = target as w4.o_2
        val database = input as SQLiteDatabase
        // Removes every dropped-event row, then stamps last_metrics_upload_ms with the value from
        // eventStore.b.a().
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a()).execute()
        return null
    }

    override fun onCategoryClick(position: Int, action: String) {
        val fragment = target as TaltaZoHistoryFragment
        // The position is stored even when it is -1, which skips the category update.
        fragment.selectedPosition = position
        if (position > -1) {
            val category = (fragment.getCategoryList()[fragment.selectedPosition] as TransCategoriesModel).category
            if (category == fragment.resources.getString(R.string.money_debited) && action == "add") {
                // selectedCategories is a comma-terminated list such as "DEBIT,CREDIT,". Adding
                // twice duplicates a token, and one remove strips every copy.
                fragment.selectedCategories = fragment.selectedCategories + "DEBIT,"
            } else if (category == fragment.resources.getString(R.string.money_debited) && action == "remove") {
                fragment.selectedCategories = fragment.selectedCategories.replace("DEBIT,", "")
            } else if (category == fragment.resources.getString(R.string.money_credited) && action == "add") {
                fragment.selectedCategories = fragment.selectedCategories + "CREDIT,"
            } else if (category == fragment.resources.getString(R.string.money_credited) && action == "remove") {
                fragment.selectedCategories = fragment.selectedCategories.replace("CREDIT,", "")
            }
        }
    }

    /**
     * The returned string is the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        when (kind) {
            0 -> {
                val task = target as f0_2.a_2
                val control = task.a.h
                // An inactive camera fails the future at once instead of sending a request.
                if (!control.b) {
                    completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    val builder = androidx.camera.core.impl.f_2.a_2()
                    builder.c = control.c
                    builder.e = true
                    val options = androidx.camera.core.impl.n_2.E()
                    val key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START.
                    val trigger: Int = 1
                    options.H(w.a_2.D(key), trigger)
                    builder.c(w.a_2(androidx.camera.core.impl.o_2.D(options)))
                    builder.b(n1_2(completer))
                    control.a.t(Collections.singletonList(builder.d()))
                }
                // Set on both branches, whether or not the trigger was sent.
                task.b.b = true
                return "AePreCapture"
            }
            2 -> {
                val options = target as d0.c_2
                options.d.execute(j_2(4, options, completer))
                return "clearCaptureRequestOptions"
            }
            4 -> {
                val future = target as m6.a_2
                g0.f_2.g(false, future, completer, kotlinx.coroutines.a0_2.E())
                return "nonCancellationPropagating[" + future + "]"
            }
            else -> {
                (target as m0.j_2).d = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun d(state: androidx.camera.core.j0_2.g_2) {
        val tracker = target as h0.k
        // The two fields are reset in separate locked blocks, so another thread holding the lock
        // between them can see c cleared while d is not.
        synchronized(tracker.b) {
            tracker.c = 0
        }
        synchronized(tracker.b) {
            tracker.d = 0
        }
    }

    override fun execute(): Any? {
        when (kind) {
            6 -> return (target as w4.d_2).d()
            else -> {
                val initializer = target as v4.h_2
                for (eventContext in initializer.b.l()) {
                    initializer.c.a(eventContext, 1)
                }
                return null
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem) {
        val fragment = target as SecurityPrivacyFragment
        val viewModel = fragment.viewModel
        val activity = fragment.activity
        // 0 is the value of View.VISIBLE.
        viewModel.progress.setValue(0)
        val callback = SecuritySettingsCallback(viewModel, activity)
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi::class.java)
            .fetchLinkedMerchants().enqueue(SecuritySettingsRetrofitCallback(callback))
    }

    /**
     * Mirrors the task's outcome into completionSource. The try variants ignore a source that is
     * already complete instead of throwing.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.trySetResult(task.result)
        } else {
            val exception = task.exception!!
            completionSource.trySetException(exception)
        }
        return null
    }

    override fun create(call: Call): EventListener {
        return EventListener.a(target as EventListener, call)
    }
}
