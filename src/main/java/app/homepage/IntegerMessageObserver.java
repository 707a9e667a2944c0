/*
 * Forwards Integer values from home-page LiveData to Utility.toggleProgressDialog, using the
 * fragment's dialogManager. Type 1 acts only while the fragment is added and has an activity. Type
 * 0 and every other type call it unconditionally, so they rely on the fragment being attached.
 */
package app.homepage;

import androidx.lifecycle.Observer;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class IntegerMessageObserver implements Observer {
    public final HomePageFragment fragment;
    /**
     * Type 1 is the guarded path; 0 and any other value behave identically.
     */
    public final int type;

    public IntegerMessageObserver(HomePageFragment homePageFragment, int i) {
        this.type = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                HomePageFragment homePageFragment = this.fragment;
                Utility.toggleProgressDialog(homePageFragment.dialogManager, homePageFragment.requireActivity(), (Integer) obj);
                return;
            }
            case 1: {
                HomePageFragment homePageFragment = this.fragment;
                Integer num = (Integer) obj;
                int initialPage = HomePageFragment.INITIAL_PAGE;
                // requireActivity throws when the fragment has no activity, so this guard drops
                // the update instead of crashing during detach.
                if (homePageFragment.getActivity() != null && homePageFragment.isAdded()) {
                    Utility.toggleProgressDialog(homePageFragment.dialogManager, homePageFragment.requireActivity(), num);
                }
                return;
            }
            default: {
                HomePageFragment homePageFragment = this.fragment;
                Utility.toggleProgressDialog(homePageFragment.dialogManager, homePageFragment.requireActivity(), (Integer) obj);
                return;
            }
        }
    }
}
