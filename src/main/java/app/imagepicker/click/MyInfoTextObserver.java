/*
 * Observer that, for kind 0, writes each new string to the fragment's state-of-residence view and,
 * for other kinds, enables the submit button when a true Boolean arrives.
 */
package app.imagepicker.click;

import androidx.lifecycle.Observer;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class MyInfoTextObserver implements Observer {
    public final MyInfoFragment fragment;
    public final int kind;

    public MyInfoTextObserver(MyInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0: { // state of residence text
                MyInfoFragment f = fragment;
                String stateOfRes = (String) o;
                // A null value keeps the text already shown, whereas MyInfoFragmentObserver clears
                // its view on null.
                if (stateOfRes != null) {
                    f.stateOfResidenceView.setText(stateOfRes);
                }
                return;
            }
            default: { // enables the submit button
                MyInfoFragment f = fragment;
                Boolean show = (Boolean) o;
                // False and null are ignored, so the button is never disabled here.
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
