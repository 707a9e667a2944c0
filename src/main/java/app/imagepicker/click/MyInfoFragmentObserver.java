/*
 * Observer that, for kind 0, puts each new string into the fragment's user name view and, for any
 * other kind, reacts to a Boolean by enabling the submit button.
 */
package app.imagepicker.click;

import androidx.lifecycle.Observer;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class MyInfoFragmentObserver implements Observer {
    public final MyInfoFragment fragment;
    public final int kind;

    public MyInfoFragmentObserver(MyInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0: { // user name text
                MyInfoFragment f = fragment;
                // Null clears the view; a non-String value throws ClassCastException.
                f.userNameView.setText(o == null ? "" : (String) o);
                return;
            }
            default: { // enables the submit button
                MyInfoFragment f = fragment;
                Boolean show = (Boolean) o;
                // Only a true value acts, so this never turns the button off.
                if (show != null) {
                    if (show) {
                        f.submitButton.setEnabled(true);
                    }
                }
                return;
            }
        }
    }
}
