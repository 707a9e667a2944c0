/*
 * Click handler for the pay-amount fragment's dialogs, with behaviour chosen by the action code
 * fixed at construction.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.utils.Utility;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final UpiPayAmountFragment fragment;
    public final Dialog dialog;

    public DialogClickListener(UpiPayAmountFragment currentFragmentHost, Dialog dialog, int i) {
        this.action = i;
        this.fragment = currentFragmentHost;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the dialog and hands off to the view model's onProceed with the
        // fragment's activity. Every other code runs the tip-removal path.
        switch (this.action) {
            case 0:
                UpiPayAmountFragment upiPayAmountFragment = this.fragment;
                Dialog dialog = this.dialog;
                dialog.dismiss();
                upiPayAmountFragment.payViewModel.onProceed(upiPayAmountFragment.getActivity(), upiPayAmountFragment);
                return;
            default:
                // Removes the added tip from the amount and restores the "add tip" view.
                UpiPayAmountFragment amountFragment = this.fragment;
                Dialog tipDialog = this.dialog;
                // Subtracts the tip shown in the tip badge from the entered amount. For example,
                // 110 with a tip of 10 becomes 100 before formatting.
                double amountValue = UpiPayAmountFragment.parseAmountText(amountFragment.amountEditText) - UpiPayAmountFragment.parseAmountText(amountFragment.tipAddedIcon);
                amountFragment.amountEditText.setText(Utility.formatAmount(String.valueOf(amountValue)));
                // Places the caret after the reformatted amount.
                amountFragment.amountEditText.setSelection(amountFragment.amountEditText.getText().length());
                amountFragment.tipAddedIcon.setText("");
                // Clearing both the view model's tip and the tip input keeps a later payment from
                // carrying the removed tip.
                amountFragment.payViewModel.tipAmount = "";
                amountFragment.tipEditText.getText().clear();
                tipDialog.dismiss();
                amountFragment.tipAddedIcon.setVisibility(View.GONE);
                amountFragment.addTipView.setVisibility(View.VISIBLE);
                amountFragment.openCalendarNav();
                return;
        }
    }
}
