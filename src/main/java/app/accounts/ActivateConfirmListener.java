/*
 * Confirms turning on international payments for one account row. On click it closes the dialog,
 * copies the two date labels' text onto the account as its international start and end dates,
 * records ACTIVATE as the adapter's action and the account as the fragment's selected account,
 * then asks the fragment to perform that action.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bravevex.commonmodel.VpaBankAccount;

public final class ActivateConfirmListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final Dialog dialog;

    public final VpaBankAccount account;

    public final TextView startDateView;

    public final TextView endDateView;

    public final int position;

    public ActivateConfirmListener(BankAccountAdapter owner, Dialog dialog, VpaBankAccount account, TextView startDateView, TextView endDateView, int position)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.account = account;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
        this.position = position;
    }

    public final void onClick(View v)
    {
        dialog.dismiss();
        // The stored dates are the labels' raw dd/MM/yyyy text as written by
        // DateRangeChangedListener, not formatted timestamps.
        account.setInterStartDate(startDateView.getText().toString());
        account.setInterEndDate(endDateView.getText().toString());
        owner.action = "ACTIVATE";
        owner.fragment.selectedAccount = account;
        // The position is the one captured when the switch changed, not re-read at confirm time.
        owner.fragment.performAccountAction(account, owner.action, position);
    }
}
