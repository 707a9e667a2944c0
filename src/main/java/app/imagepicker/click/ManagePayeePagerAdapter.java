/*
 * Feeds a ViewPager2 with the two payee tabs, bound to the given fragment's lifecycle through
 * FragmentStateAdapter.
 */
package app.imagepicker.click;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravevex.MainNavFragment;
import com.bravevex.profilesettings.view.BlockedPayeeFragment;
import com.bravevex.profilesettings.view.ManagePayeeFragment;

/**
 * Two payee tabs: active payees at position 0 and blocked payees at position 1.
 */
public final class ManagePayeePagerAdapter extends FragmentStateAdapter {
    public final ManagePayeeFragment fragment;

    public ManagePayeePagerAdapter(ManagePayeeFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public MainNavFragment createFragment(int position) {
        // A new fragment is built on each call, and every position other than 0 gives the blocked
        // tab, so this relies on getItemCount returning 2.
        return position == 0 ? new ActivePayeeFragment(fragment) : new BlockedPayeeFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
