/*
 * Shows and dismisses one untitled progress dialog with a Lottie animation, kept in the dialog
 * field between calls. showDialog overwrites that field with a new dialog each time, so
 * dismissDialog should be called before showing again, or the earlier dialog can no longer be
 * dismissed through this object. If any setup step throws, the catch block builds the dialog again
 * without the failure listener.
 */
package app.security;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.yesbank.yespaynext.R;

public final class ProgressDialogManager {
    public Dialog dialog;
    public static ProgressDialogManager instance;

    public final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Clearing the field makes repeated dismissals no-ops.
            this.dialog = null;
        }
    }

    public final void showDialog(AppCompatActivity activity) {
        try {
            this.dialog = new Dialog(activity);
            // Android requires window features to be requested before setContentView; doing it
            // afterwards throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.sdk_custom_prograss_dialog);
            LottieAnimationView animationView = dialog.findViewById(R.id.animationView);
            // The listener is attached before setAnimation, so a failed load of the raw resource
            // is already handled.
            animationView.setFailureListener(new LottieFailureListener(animationView));
            animationView.setAnimation(R.raw.clockwithborders_db_sdk);
            // A transparent window background leaves only the layout's own content visible.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The back button and outside touches cannot close the dialog, so only dismissDialog
            // removes it.
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        } catch (Exception e) {
            // Exceptions thrown in this fallback are not caught and propagate to the caller.
            this.dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.sdk_custom_prograss_dialog);
            LottieAnimationView animationView = dialog.findViewById(R.id.animationView);
            animationView.setAnimation(R.raw.clockwithborders_db_sdk);
            Window window = this.dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        }
    }
}
