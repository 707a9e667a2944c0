/*
 * Observer that passes each Integer it receives to Utility.toggleProgressDialog for the home
 * fragment's dialog manager, as long as the fragment is attached.
 */
package app.homepage;

import androidx.lifecycle.Observer;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class HomePageObserver implements Observer {
    public final HomePageFragment fragment;

    public HomePageObserver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer progress = (Integer) obj;
        // requireActivity throws when the fragment has no activity, so updates are dropped while
        // it is detached or not added.
        if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
            HomePageFragment fragment = this.fragment;
            Utility.toggleProgressDialog(fragment.dialogManager, fragment.requireActivity(), progress);
        }
    }
}
