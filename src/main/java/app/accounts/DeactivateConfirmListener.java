/*
 * Confirms turning off international payments for one row. It closes the dialog, clears the
 * account's international start and end dates to empty strings, records DEACTIVATE as the
 * adapter's action and the account as the selected one, then hands both to the fragment with the
 * captured position.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;

import com.bravevex.commonmodel.VpaBankAccount;

public final class DeactivateConfirmListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final Dialog dialog;

    public final VpaBankAccount account;

    public final int position;

    public DeactivateConfirmListener(BankAccountAdapter owner, Dialog dialog, VpaBankAccount account, int position)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.account = account;
        this.position = position;
    }

    public final void onClick(View v)
    {
        dialog.dismiss();
        // The dates are cleared before the call, so the fragment receives the account with no date
        // range.
        account.setInterStartDate("");
        account.setInterEndDate("");
        owner.action = "DEACTIVATE";
        owner.fragment.selectedAccount = account;
        owner.fragment.performAccountAction(account, owner.action, position);
    }
}
