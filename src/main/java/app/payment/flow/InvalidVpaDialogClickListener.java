/*
 * Handles the OK button of the invalid-VPA dialog that ScanQrResponseCallback shows: it closes the
 * dialog and pops navigation back to the home page.
 */
package app.payment.flow;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;

public final class InvalidVpaDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FragmentActivity activity;

    public InvalidVpaDialogClickListener(Dialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The NavController comes from the first child fragment of the fragment in the
        // main_content container, so that container has to hold a fragment with at least one
        // child. Passing false to popBackStack keeps HomePageFragment on the stack.
        NavController navController = NavHostFragment.findNavController((Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().get(0));
        // Return to the home page
        navController.popBackStack(R.id.HomePageFragment, false);
    }
}
