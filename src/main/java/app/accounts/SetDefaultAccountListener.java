/*
 * Makes the clicked account the default when the adapter holds more than one account. It marks the
 * account default, and every other entry whose bank account differs non-default, in the adapter's
 * list. It then sends a link-account request carrying only this account, with setAsDefaultBank
 * "true" and the account's VPA. Progress is shown through the view model, and AddAccountCallback
 * receives the result. The list is redrawn at once with no row selected.
 */
package app.accounts;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.link.AccountService;
import app.accountlink.callbacks.AddAccountCallback;
import app.accountlink.callbacks.CardVerifyViewModel;

import com.bravevex.OnBoardingFlow.linkaccount.model.AddAccountRequest;
import com.bravevex.OnBoardingFlow.linkaccount.model.AddBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.ArrayList;

public final class SetDefaultAccountListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final VpaBankAccount account;

    public SetDefaultAccountListener(BankAccountAdapter owner, VpaBankAccount account)
    {
        this.owner = owner;
        this.account = account;
    }

    public final void onClick(View v)
    {
        // With one account or none, the click does nothing.
        if (owner.accounts.size() > 1) {
            account.setIsDefault("true");
            int i = 0;
            for (VpaBankAccount item : owner.accounts) {
                // The nested account objects are compared with equals. Entries equal to the
                // clicked account keep their flag; the clicked entry itself was set to true above.
                if (!item.getAccount().equals(account.getAccount())) {
                    // The counter i advances with the loop, so this indexes the same entry as
                    // item.
                    owner.accounts.get(i).setIsDefault("false");
                }
                i++;
            }
            ArrayList<AddBankAccount> list = new ArrayList<>();
            AddAccountRequest request = new AddAccountRequest();
            AddBankAccount bankAccount = new AddBankAccount();
            bankAccount.setBankAccountUniqueId(account.getAccount().getBankAccountUniqueId());
            // The request names only the new default. The other accounts' false flags exist only
            // in the local list.
            bankAccount.setSetAsDefaultBank("true");
            bankAccount.setAccountType(account.getAccount().getType());
            list.add(bankAccount);
            request.setAccounts(list);
            request.setVpa(account.getVpa());
            CardVerifyViewModel viewModel = owner.viewModel;
            FragmentActivity activity = owner.fragment.getActivity();
            // Progress is shown before the request goes out, and this listener never hides it
            // again.
            viewModel.progressVisibility.setValue(View.VISIBLE);
            AddAccountCallback listener = new AddAccountCallback(viewModel, request);
            AccountService.linkAccount(activity, request, listener);
            // -1 clears the row selection, and notifyDataSetChanged redraws every row so the new
            // default flags appear.
            owner.selectedPosition = -1;
            owner.notifyDataSetChanged();
        }
    }
}
