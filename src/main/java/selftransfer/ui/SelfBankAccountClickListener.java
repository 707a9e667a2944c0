/*
 * Handles a tap on one own-account row. It saves the account holder's name as the "PayeeName"
 * preference and fills a ResponseSavePayee from the account with payee type "selfTransfer". It
 * then navigates through the adapter's fragment using UpiPayAmountActionArgs built from that
 * payee.
 */
package selftransfer.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

public final class SelfBankAccountClickListener implements View.OnClickListener {
    public final SelfBankAccountAdapter adapter;
    public final VpaBankAccount account;

    public SelfBankAccountClickListener(SelfBankAccountAdapter adapter, VpaBankAccount vpaBankAccount) {
        this.adapter = adapter;
        this.account = vpaBankAccount;
    }

    @Override
    public void onClick(View view) {
        String accountName = account.getAccount().getName();
        Utility.putPrefString(adapter.fragment.getActivity(), "PayeeName", accountName);
        ResponseSavePayee mResponseSavePayee = new ResponseSavePayee();
        mResponseSavePayee.setBankName(account.getAccount().getBankName());
        mResponseSavePayee.setAccountNumber(account.getAccount().getMaskedAccountNumber());
        mResponseSavePayee.setPayeeBankAccountUniqueId(account.getAccount().getBankAccountUniqueId());
        mResponseSavePayee.setRegisteredBankName(account.getAccount().getName());
        mResponseSavePayee.setVpa(account.getVpa());
        mResponseSavePayee.setPayeeType("selfTransfer");

        // The overdraft flag is true only when the account type equals "SOD", ignoring case. CC
        // and CL are always set false for this payee.
        mResponseSavePayee.setOverdraftSelfTransfer( account.getAccount().getType().equalsIgnoreCase("SOD") );

        mResponseSavePayee.setAllowedCc(false);
        mResponseSavePayee.setAllowedCl(false);

        UpiPayAmountActionArgs action = new UpiPayAmountActionArgs(mResponseSavePayee);
        // The fragment must sit inside a navigation host, or findNavController throws
        // IllegalStateException.
        NavHostFragment.Companion.findNavController(adapter.fragment).navigate(action);

    }
}
