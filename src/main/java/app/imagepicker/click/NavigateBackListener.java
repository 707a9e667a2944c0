/*
 * On click, pops the top entry off the fragment's navigation back stack and then dismisses the
 * given dialog; the fragment must still be hosted by a NavHostFragment at that moment.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class NavigateBackListener implements View.OnClickListener {
    public final MyInfoFragment fragment;
    public final Dialog dialog;

    public NavigateBackListener(MyInfoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NavHostFragment.findNavController(fragment).popBackStack();
        dialog.dismiss();
    }
}
