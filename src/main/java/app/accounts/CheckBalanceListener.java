package app.accounts;

import android.view.View;

import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

/**
 * Routes a balance check to the set-PIN flow when the account has no MPIN.
 */
public final class CheckBalanceListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final VpaBankAccount account;

    public final BankAccountAdapter.AccountViewHolder holder;

    public CheckBalanceListener(BankAccountAdapter.AccountViewHolder holder, BankAccountAdapter owner, VpaBankAccount account)
    {
        this.owner = owner;
        this.account = account;
        this.holder = holder;
    }

    public final void onClick(View v)
    {
        // Without an MPIN the user has to set one before checking the balance
        if (account.getAccount().getMpinSet().equalsIgnoreCase("false")) {
            owner.action = "setPin";
            String position = String.valueOf(holder.getAdapterPosition());
            // The value from holder.getAdapterPosition() is saved as a string under "checkBalPos".
            Utility.putPrefString(owner.activity, "checkBalPos", position);
        } else {
            owner.action = "checkBal";
        }
        owner.fragment.selectedAccount = account;
        owner.fragment.performAccountAction(account, owner.action, holder.getAdapterPosition());
    }
}
