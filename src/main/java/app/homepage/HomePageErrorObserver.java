/*
 * Observer that passes each Integer it receives to Utility.toggleProgressDialog for the home
 * fragment's dialog manager, but only while that fragment is loading notifications.
 */
package app.homepage;

import androidx.lifecycle.Observer;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class HomePageErrorObserver implements Observer {
    public final HomePageFragment fragment;

    public HomePageErrorObserver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer progress = (Integer) obj;
        HomePageFragment fragment = this.fragment;
        // The flag is set by MandateDeclineClickListener after it sends a decline, so values that
        // arrive before that are ignored.
        if (fragment.isLoadingNotifications) {
            Utility.toggleProgressDialog(fragment.dialogManager, fragment.requireActivity(), progress);
        }
    }
}
