/*
 * Supplies bill-payment values to the shared payee payment flow. readArguments takes the register
 * response, biller response and mode string from the argument bundle, and the overriding getters
 * derive the amount, remark and payload from them. readArguments must run before any getter,
 * because attachPayload and getDefaultAmount read registerResponse and the remark methods read
 * mode.
 */
package app.payment.flow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.Payload;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

public final class BillPaymentFragment extends PayeePaymentFlow {

    public RegisterIntentResponse registerResponse;
    public BillerResponse billerResponse;
    public String mode;


    /**
     * Sets the order id as the request id in a new payload only when an order id exists; otherwise
     * the account comes back unchanged, keeping whatever payload it already had.
     */
    @Override
    public VpaBankAccount attachPayload(VpaBankAccount account) {
        if (registerResponse.getOrderId() != null) {
            Payload payload = new Payload();
            payload.setUpiRequestId(registerResponse.getOrderId());
            account.setPayload(payload);
        }

        return account;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.VISIBLE;
    }

    @Override
    public BillerResponse getBillerResponse() {
        return billerResponse;
    }

    /**
     * A remark is shown only in gift-voucher modes, and getRemarkText gives those modes a fixed
     * text in place of the user's remark.
     */
    @Override
    public boolean hasRemark() {
        return mode.contains("bbpsGiftVoucher");
    }

    @Override
    public String getRemarkText() {
        return mode.contains("bbpsGiftVoucher")?"Example Wallet Gift Voucher":remark;
    }

    @Override
    public String getDefaultAmount() {
        // The literal string "null" counts as a missing amount, just like a real null. Both fall
        // back to enteredAmount.
        return registerResponse != null && registerResponse.getAmount() != null && !registerResponse.getAmount().equals("null")
                ? Utility.formatAmount(registerResponse.getAmount())
                : enteredAmount;
    }

    /**
     * Throws IllegalArgumentException when the register response is absent, before the superclass
     * reads its own arguments; the biller response and mode are not checked and may be null.
     */
    @Override
    public void readArguments(@NonNull Bundle arguments, FragmentActivity activity) {
        registerResponse = (RegisterIntentResponse) arguments.getSerializable("RegisterIntentResponse");
        billerResponse = (BillerResponse) arguments.getSerializable("BillerResponse");
        mode =(String) arguments.getSerializable("mode");

        if (registerResponse == null) {
            throw new IllegalArgumentException();
        }

        super.readArguments(arguments, activity);
    }
}
