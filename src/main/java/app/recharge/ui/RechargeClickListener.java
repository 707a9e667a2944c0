/*
 * Click handler that clears the search box and navigates with MobileRechargeToChatArgs, built from
 * the fragment's circle and operator names and codes, the contact name and the typed number.
 */
package app.recharge.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.MobileRecharge.view.MobileRechargeFragment;

public final class RechargeClickListener implements View.OnClickListener {
    public final MobileRechargeFragment fragment;

    public RechargeClickListener(MobileRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.searchEditText.getText().clear();
        // Removes every space after trimming, so " 98765 43210 " becomes "9876543210", and keeps
        // the result on the fragment as pendingNumber.
        fragment.pendingNumber = fragment.contactNumberText.getText().toString().trim().replaceAll(" ", "");
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigate(new MobileRechargeToChatArgs(fragment.circleName, fragment.operatorName, fragment.pendingNumber, fragment.contactNameText.getText().toString(),
                fragment.operatorCode, fragment.circleCode, ""));
    }
}
