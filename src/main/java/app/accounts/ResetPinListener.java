/*
 * Starts the reset-PIN flow for a row. On click it stores "resetPin" as the adapter's action and
 * the account as the fragment's selected account, then asks the fragment to perform it.
 */
package app.accounts;

import android.view.View;

import com.bravevex.commonmodel.VpaBankAccount;

public final class ResetPinListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final VpaBankAccount account;

    public final BankAccountAdapter.AccountViewHolder holder;

    public ResetPinListener(BankAccountAdapter.AccountViewHolder holder, BankAccountAdapter owner, VpaBankAccount account)
    {
        this.owner = owner;
        this.account = account;
        this.holder = holder;
    }

    public final void onClick(View v)
    {
        owner.action = "resetPin";
        owner.fragment.selectedAccount = account;
        // The position is read at click time, so it reflects the row's current place, or -1
        // (NO_POSITION) if the holder is unbound.
        owner.fragment.performAccountAction(account, owner.action, holder.getAdapterPosition());
    }
}
