/*
 * Supplies the two pages of a ViewPager2 hosted by ComplainFragment: position 0 shows
 * ComplainStatusFragment and position 1 shows ClosedComplainFragment.
 */
package com.bravevex.HelpAndSupport.view;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravevex.MainNavFragment;

public final class ComplainPagerAdapter extends FragmentStateAdapter {

    public ComplainPagerAdapter(ComplainFragment complainFragment) {
        super(complainFragment);
    }

    /**
     * Creates a new fragment on each call; any position other than 1, including out-of-range ones,
     * falls back to ComplainStatusFragment.
     */
    @Override
    public final MainNavFragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ComplainStatusFragment();
            case 1:
                return new ClosedComplainFragment();
            default:
                return new ComplainStatusFragment();
        }
    }

    /**
     * Must match the number of pages createFragment handles.
     */
    @Override
    public final int getItemCount() {
        return 2; // Two tabs
    }

}
