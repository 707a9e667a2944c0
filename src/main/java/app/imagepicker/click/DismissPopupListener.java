/*
 * On click, dismisses the stateDialog of the given MyInfoFragment, read at click time rather than
 * when the listener is built.
 */
package app.imagepicker.click;

import android.view.View;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class DismissPopupListener implements View.OnClickListener {
    public final MyInfoFragment fragment;

    public DismissPopupListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stateDialog.dismiss();
    }
}
