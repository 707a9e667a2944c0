/*
 * Handles a click that dismisses the dialog and pops navigation back to HomePageFragment. The nav
 * controller comes from the first child fragment of the main_content host.
 */
package app.scanqr;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FragmentActivity host;

    public DialogDismissListener(Dialog d, FragmentActivity activity) {
        this.dialog = d;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Fragment navHostFragment = this.host.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Assumes the host has at least one child fragment. An empty list makes get(0) throw.
        Object fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        // Passing false keeps HomePageFragment itself on the back stack.
        NavHostFragment.findNavController((Fragment) fragment).popBackStack(R.id.HomePageFragment, false);
    }
}
