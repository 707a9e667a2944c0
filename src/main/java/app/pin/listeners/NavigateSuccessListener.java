/*
 * Click handler for the set-PIN dialog's confirming button. Using references captured at
 * construction, it resets two views to the same drawables as DismissDialogListener, dismisses the
 * dialog and then navigates the owning fragment to the registration success screen by its action
 * id.
 */
package app.pin.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.setupipin.view.SetUpiPinFragment;

/**
 * Swaps the box backgrounds, closes the dialog and moves on to the registration success screen.
 */
public final class NavigateSuccessListener implements View.OnClickListener {

    public final SetUpiPinFragment fragment;
    public final Dialog dialog;
    public final Activity activity;
    public final TextView shapeView, nextBoxView;

    /**
     * The two text views are the second and fourth parameters and share a type, so swapping them
     * compiles but puts each drawable on the other view.
     */
    public NavigateSuccessListener(SetUpiPinFragment fragment, TextView shapeView, FragmentActivity activity,
                                   TextView nextBoxView, Dialog alertDialog) {
        this.fragment = fragment;
        this.shapeView = shapeView;
        this.activity = activity;
        this.nextBoxView = nextBoxView;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        SetUpiPinFragment fragment = this.fragment;
        TextView shapeView = this.shapeView;
        Activity activity = this.activity;
        TextView nextBoxView = this.nextBoxView;
        Dialog dialog = this.dialog;

        shapeView.setBackground(activity.getDrawable(R.drawable.shape));
        nextBoxView.setBackground(activity.getDrawable(R.drawable.nextbox));

        // The dialog is closed first; navigation then needs the fragment to sit under a
        // NavHostFragment, or findNavController throws IllegalStateException.
        dialog.dismiss();

        // Navigate with the fragment's NavController, without arguments
        DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(fragment),
                R.id.action_setUpiPinFragment_to_registrationSuccessfulFragment, null);
    }
}
