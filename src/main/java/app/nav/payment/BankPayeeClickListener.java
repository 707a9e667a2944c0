/*
 * Click handler for a saved bank-account payee row. It copies the selected payee into a new
 * ResponseSavePayee marked as a bank account and navigates from SendMoneyFragment to the
 * transaction list with that object.
 */
package app.nav.payment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.SendMoney.BankMoneyTransfer.view.SendMoneyFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

public class BankPayeeClickListener implements View.OnClickListener {
    public final SavedPayeeAdapter adapter;
    public final ResponseSavePayee payee;

    public BankPayeeClickListener(SavedPayeeAdapter adapter, ResponseSavePayee payee) {
        this.adapter = adapter;
        this.payee = payee;
    }

    @Override
    public void onClick(View view) {

        // Builds a new object instead of passing the list item, and fills only the fields listed
        // below.
        ResponseSavePayee payeeObj = new ResponseSavePayee();
        payeeObj.setPayeeId(payee.getPayeeId());
        payeeObj.setRegisteredBankName(payee.getRegisteredBankName());
        payeeObj.setVpa(payee.getVpa());
        payeeObj.setBankName(payee.getBankName());
        payeeObj.setBankCode(payee.getBankCode());
        // The payee type is always "bankAccount", whatever the source item holds.
        payeeObj.setPayeeType("bankAccount");
        payeeObj.setAccountNumber(payee.getAccountNumber());
        // The transactor id is filled from the payee id, not from a transactor field.
        payeeObj.setTransactorId(payee.getPayeeId());
        payeeObj.setAllowedCl(false);

        SendMoneyFragment fragment = adapter.fragment;
        // Navigates through the adapter's fragment, so that fragment must be attached to a
        // navigation host.
        NavHostFragment.findNavController(fragment).navigate(new ActionSendMoneyFragmentToTransactionList(payeeObj));
    }
}
