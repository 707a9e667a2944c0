/*
 * Click handler that starts the operator lookup for the typed number once the number is long
 * enough.
 */
package app.recharge.ui;

import android.view.View;

import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.utils.Utility;

public final class MobileNumberClickListener implements View.OnClickListener {
    public final MobileRechargeFragment fragment;

    public MobileNumberClickListener(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Needs more than nine characters after trimming, so "9876543210" (ten characters) goes
        // ahead while "987654321" does nothing.
        if (!(fragment.selectedContactNumber.getText().toString().trim().length() > 9)) {
            return;
        }
        Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 0);
        fragment.fetchOperatorForNumber(fragment.selectedContactNumber.getText().toString().trim(), fragment.searchText);
    }
}
