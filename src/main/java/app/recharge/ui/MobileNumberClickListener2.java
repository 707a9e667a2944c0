/*
 * Click handler that checks the fragment's stored user mobile number. It either shows an
 * invalid-number dialog, or fills the contact card fields and asks the fragment to look up the
 * operator for that number.
 */
package app.recharge.ui;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class MobileNumberClickListener2 implements View.OnClickListener {

    public final MobileRechargeFragment fragment;

    public MobileNumberClickListener2(MobileRechargeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String number = Utility.digitsOnly(fragment.userMobile);
        // A result from Utility.digitsOnly shorter than 10 characters gets a single OK-button
        // dialog, and no fragment field changes.
        if (number.length() < 10) {
            ConstantMethods.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.invalid_mobile_number), "", fragment.getString(R.string.okay), "", 0, null);
        } else {

            // Longer input keeps only its last 10 digits, so a 12-digit "911234567890" becomes
            // "1234567890". Exactly 10 digits pass unchanged.
            final String finalNumber = number.length() > 10 ? number.substring(number.length() - 10) : number;

            fragment.contactNumberText.setText(finalNumber.replaceAll(" ", ""));
            fragment.searchText = fragment.userName;
            fragment.contactNameText.setText(fragment.searchText);

            // pendingNumber is set before fetchOperatorForNumber runs, so it holds the number that
            // this lookup is for.
            fragment.pendingNumber = finalNumber;

            Utility.toggleProgressDialog(fragment.errorDialogHelper, fragment.getActivity(), 0);
            // The contact card is hidden while the lookup runs. The progress toggle is called with
            // 0 here and with 1 in the operator list callbacks.
            fragment.contactItemCard.setVisibility(View.GONE);
            fragment.fetchOperatorForNumber(finalNumber, fragment.searchText);

        }
    }
}
