/*
 * Serves two callbacks for the transaction details fragment. As a task listener, it launches the
 * in-app review flow once the review-info request succeeds while the fragment is still added. As
 * an activity-result callback, it takes a permission grant result. On grant it saves the
 * screenshot when pendingAction is download and shares it otherwise. On a denial where the system
 * advises a rationale for WRITE_EXTERNAL_STORAGE, it shows a non-cancelable dialog with exit and
 * allow buttons.
 */
package app.transactiondetails.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;

public final class ReviewPromptListener implements ActivityResultCallback, OnCompleteListener {
    public final TransactionDetailsFragment fragment;

    public ReviewPromptListener(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        TransactionDetailsFragment fragment = this.fragment;
        fragment.getClass();
        // A failed task is dropped with no retry and no message.
        if (task.isSuccessful() && fragment.isAdded()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The fetched ReviewInfo is passed straight on; a fragment detached by then shows no
            // prompt.
            fragment.reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo).addOnCompleteListener(flow -> { });
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        TransactionDetailsFragment fragment = this.fragment;
        Boolean granted = (Boolean) obj;
        fragment.getClass();
        if (granted.booleanValue()) {
            // Any pendingAction other than download, including unexpected values, falls through to
            // shareScreenshot.
            if (fragment.pendingAction.equals("download")) {
                fragment.saveScreenshot();
            } else {
                fragment.shareScreenshot();
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            FragmentActivity activity = fragment.getActivity();
            Dialog dialog = new Dialog(activity);
            // ColorDrawable(0) makes the window background
            // transparent.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_storage_permision);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView textView = (TextView) dialog.findViewById(R.id.btn_allow);
            ((TextView) dialog.findViewById(R.id.btn_exit)).setOnClickListener(new DismissDialogListener(dialog));
            textView.setOnClickListener(new app.scan.barcode.AppSettingsListener(activity, dialog));
            dialog.show();
        }
    }
}
