/*
 * Click handler that keeps an activity, a dialog and two text views from construction and, on a
 * click, resets both views' drawables and then dismisses the dialog.
 */
package app.pin.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

/**
 * Restores the box backgrounds and closes the dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final TextView nextBoxView;
    public final Dialog dialog;
    public final Activity activity;
    public final TextView shapeView;

    /**
     * Both text views share a type, so swapping them at a call site compiles; note
     * NavigateSuccessListener takes its arguments in a different order.
     */
    public DismissDialogListener(FragmentActivity activity, Dialog dialog, TextView nextBoxView, TextView shapeView) {
        this.nextBoxView = nextBoxView;
        this.activity = activity;
        this.shapeView = shapeView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        TextView nextBoxView = this.nextBoxView,
                shapeView = this.shapeView;
        Dialog dialog = this.dialog;

        // Drawables are loaded fresh from the activity on each click; the clicked view is ignored.
        nextBoxView.setBackground(activity.getDrawable(R.drawable.nextbox));
        shapeView.setBackground(activity.getDrawable(R.drawable.shape));
        dialog.dismiss();
    }
}
