/*
 * Forwards loading-state integers from the view model to the progress dialog of the active
 * mandates fragment.
 */
package app.autopay;

import androidx.lifecycle.Observer;

import com.bravevex.utils.Utility;

public final class FragmentLoadingObserver implements Observer {
    public final ActiveAutopayFragment fragment;

    public FragmentLoadingObserver(ActiveAutopayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Integer progress = (Integer) value;
        // Skips the update while the fragment has no activity, because the dialog needs one.
        if (this.fragment.getActivity() != null) {
            ActiveAutopayFragment fragment = this.fragment;
            Utility.toggleProgressDialog(fragment.dialogHelper, fragment.getActivity(), progress);
        }
    }
}
