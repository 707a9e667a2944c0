/*
 * Configures the payment amount screen for a biller payment that comes from a registered intent.
 * readArguments takes the RegisterIntentResponse and an optional BillerResponse from the bundle
 * before the parent reads its own arguments. The visibility overrides show only the submit button
 * and the biller section. The intent's amount, when present, prefills the amount field, and
 * attachPayload copies the intent's order id onto the paying account as its UPI request id.
 */
package app.payment.flow;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.Payload;
import com.bravevex.commonmodel.VpaBankAccount;

public final class BillerAmountFragment extends PayeePaymentFlow {
    public BillerResponse billerResponse;
    public RegisterIntentResponse registerIntentResponse;

    @Override
    public final boolean hasAmount() {
        return true;
    }

    @Override
    public final int getSubmitVisibility() {
        return View.VISIBLE;
    }

    @Override
    public final int getCancelVisibility() {
        return View.GONE;
    }

    @Override
    public final String getDefaultAmount() {
        // A literal "null" string from the intent counts the same as a missing amount, so the
        // user's enteredAmount is used; an intent amount of "250.00" is returned unchanged.
        RegisterIntentResponse registerIntentResponse = this.registerIntentResponse;
        return (registerIntentResponse == null || registerIntentResponse.getAmount() == null || this.registerIntentResponse.getAmount().equals("null")) ? this.enteredAmount : this.registerIntentResponse.getAmount();
    }

    @Override
    public final int getMandateVisibility() {
        return View.GONE;
    }

    @Override
    public final int getBillerVisibility() {
        return View.VISIBLE;
    }

    @Override
    public final int getRemarkVisibility() {
        return View.GONE;
    }

    @Override
    public final int getBankSelectionVisibility() {
        return View.GONE;
    }

    @Override
    public final void readArguments(Bundle bundle, FragmentActivity fragmentActivity) {
        // Only the intent response is required and checked below; BillerResponse may be absent, in
        // which case getBillerResponse returns null.
        this.registerIntentResponse = (RegisterIntentResponse) bundle.getSerializable("RegisterIntentResponse");
        this.billerResponse = (BillerResponse) bundle.getSerializable("BillerResponse");
        if (this.registerIntentResponse == null) {
            throw new IllegalArgumentException();
        }
        // The parent's readArguments is called last, so a bundle without the intent response
        // throws before the parent reads anything.
        super.readArguments(bundle, fragmentActivity);
    }

    @Override
    public final VpaBankAccount attachPayload(VpaBankAccount vpaBankAccount) {
        // When the order id is null, no payload is attached and the account is returned as passed
        // in.
        if (this.registerIntentResponse.getOrderId() != null) {
            Payload payload = new Payload();
            payload.setUpiRequestId(this.registerIntentResponse.getOrderId());
            vpaBankAccount.setPayload(payload);
        }
        return vpaBankAccount;
    }

    @Override
    public final BillerResponse getBillerResponse() {
        return this.billerResponse;
    }
}
