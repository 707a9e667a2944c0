/*
 * Prepares a payment to one of the user's own accounts. On click it saves the account name under
 * "PayeeName" in preferences and builds a ResponseSavePayee from the account's bank name, masked
 * number, unique id, name and VPA, with type UPI_OD and both Cc and Cl flags off. It then
 * navigates away from the default-account screen. The destination depends on whether
 * MainActivity.vpaBankAccounts holds any account accepted by MccTypePredicate(13): with none it
 * takes the add-bank route, otherwise the UPI pay route, each carrying the payee.
 */
package app.accounts;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.LoginFlow.myaccounts.view.DefaultAccountFragment;
import com.bravevex.MainActivity;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import app.bank.filter.MccTypePredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public final class PayeeSaveClickListener implements View.OnClickListener
{
    public final BankAccountAdapter owner;

    public final VpaBankAccount account;

    public PayeeSaveClickListener(BankAccountAdapter owner, VpaBankAccount account)
    {
        this.owner = owner;
        this.account = account;
    }

    public final void onClick(View v)
    {
        String name = account.getAccount().getName();
        Utility.putPrefString(owner.fragment.getActivity(), "PayeeName", name);
        ResponseSavePayee payee = new ResponseSavePayee();
        payee.setBankName(account.getAccount().getBankName());
        payee.setAccountNumber(account.getAccount().getMaskedAccountNumber());
        payee.setPayeeBankAccountUniqueId(account.getAccount().getBankAccountUniqueId());
        payee.setRegisteredBankName(account.getAccount().getName());
        payee.setVpa(account.getVpa());
        payee.setPayeeType("UPI_OD");
        payee.setAllowedCc(Boolean.FALSE);
        payee.setAllowedCl(false);
        // This sets the same masked value a second time, so the payee's account number equals the
        // earlier set.
        payee.setAccountNumber(account.getAccount().getMaskedAccountNumber());
        ArrayList list = new ArrayList<>();
        Collection accounts = MainActivity.vpaBankAccounts;
        // A null MainActivity.vpaBankAccounts counts as an empty list and leads to adding a bank account.
        if ((accounts != null ? (ArrayList) accounts.stream().filter(new MccTypePredicate(13)).collect(Collectors.toList()) : list).isEmpty()) {
            DefaultAccountFragment fragment = owner.fragment;
            NavHostFragment.findNavController(fragment).navigate(new DefaultAccountToDorvoZoAddBankArgs(payee));
        } else {
            DefaultAccountFragment fragment = owner.fragment;
            NavHostFragment.findNavController(fragment).navigate(new DefaultAccountToUpiPayArgs(payee));
        }
    }
}
