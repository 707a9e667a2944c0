/*
 * Handles a tap by popping the top entry of the navigation back stack that holds the given
 * fragment, which returns the user to the previous destination.
 */
package app.recharge.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.MobileRecharge.view.MobileRechargeFragment;

public final class NavigateBackClickListener implements View.OnClickListener {
    public final MobileRechargeFragment fragment;

    public NavigateBackClickListener(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavHostFragment.Companion.findNavController(fragment).popBackStack();
    }
}
