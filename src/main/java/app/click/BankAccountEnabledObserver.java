/*
 * Enables or disables the fragment's submit button when the observed flag changes, with an
 * override for an account whose bank is in outage.
 */
package app.click;

import androidx.lifecycle.Observer;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.utils.Utility;

public final class BankAccountEnabledObserver implements Observer {
    public final UpiPayAmountFragment fragment;

    public BankAccountEnabledObserver(UpiPayAmountFragment upiPayAmountFragment) {
        this.fragment = upiPayAmountFragment;
    }

    @Override
    public final void onChanged(Object value) {
        UpiPayAmountFragment upiPayAmountFragment = this.fragment;
        Boolean enabled = (Boolean) value;
        // The outage check applies only when an account is selected and its IFSC is reported in
        // outage. Otherwise the flag is applied as is.
        if (upiPayAmountFragment.payViewModel.selectedAccount != null && Utility.isBankInOutage(upiPayAmountFragment.payViewModel.selectedAccount.getAccount().getIfsc())) {
            // When the button already reads "okay" it stays enabled. A dorvoZo-type account still
            // follows the flag, and any other account in outage is disabled.
            if (upiPayAmountFragment.submitButton.getText().toString().equals(upiPayAmountFragment.requireActivity().getString(R.string.okay))) {
                upiPayAmountFragment.submitButton.setEnabled(true);
            } else if (upiPayAmountFragment.payViewModel.selectedAccount.getAccount().getType().equalsIgnoreCase("dorvoZo")) {
                upiPayAmountFragment.submitButton.setEnabled(enabled.booleanValue());
            } else {
                upiPayAmountFragment.submitButton.setEnabled(false);
            }
        } else {
            upiPayAmountFragment.submitButton.setEnabled(enabled.booleanValue());
        }
    }
}
