/*
 * Click handler for a recent payee row. It maps the ResponseSendMoney item onto a new
 * ResponseSavePayee and navigates from UpiPaymentFragment to the transaction list with that
 * object.
 */
package app.nav.payment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.SendMoney.BankMoneyTransfer.view.UpiPaymentFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

public class PayeeSaveClickListener implements View.OnClickListener {
    public final RecentPayeeAdapter adapter;
    public final ResponseSendMoney money;

    public PayeeSaveClickListener(RecentPayeeAdapter adapter, ResponseSendMoney money) {
        this.adapter = adapter;
        this.money = money;
    }

    @Override
    public void onClick(View view) {
        ResponseSavePayee payeeObj = new ResponseSavePayee();
        payeeObj.setTransactorId(money.getTransactorId());
        // A null or "scan" payee type becomes "upi", and any other value is copied as is. For
        // example, "scan" gives "upi" and "bankAccount" stays "bankAccount".
        payeeObj.setPayeeType(money.getPayeeType()==null||money.getPayeeType().equals("scan")?"upi":money.getPayeeType());
        payeeObj.setVpa(money.getVpa());
        payeeObj.setMobileNumber(money.getMobileNumber());
        payeeObj.setPinStatus(money.getPinStatus());
        // The block status is stored through setBlocked. The profile photo likewise goes to
        // setProfilePhotoUrl.
        payeeObj.setBlocked(money.getBlockStatus());
        payeeObj.setProfilePhotoUrl(money.getProfilePhoto());
        payeeObj.setBankName(money.getBankName());
        payeeObj.setAccountNumber(money.getAccountNumber());
        payeeObj.setNickName(money.getNickName());
        payeeObj.setRegisteredBankName(money.getRegisteredBankName());
        payeeObj.setMcc(money.getMcc());


        UpiPaymentFragment fragment = adapter.fragment;
        // Navigates through the adapter's fragment, which must be attached to a navigation host.
        NavHostFragment.findNavController(fragment).navigate(new ActionUpiPaymentFragmentToTransactionList(payeeObj));
    }
}
