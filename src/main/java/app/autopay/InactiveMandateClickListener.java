/*
 * Opens the detail screen for an ended mandate. Before navigating, it copies the verified name
 * into the payee name and sets a gateway response code on the mandate object. That object is the
 * one held in the adapter's list, so both changes persist there.
 */
package app.autopay;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

public final class InactiveMandateClickListener implements View.OnClickListener {
    public final InactiveMandateAdapter adapter;
    public final ResponseSendMoney money;

    public InactiveMandateClickListener(InactiveMandateAdapter adapter, ResponseSendMoney money) {
        this.adapter = adapter;
        this.money = money;
    }

    @Override
    public final void onClick(View view) {
        ResponseSendMoney money = this.money;
        money.setPayeeName(money.getPayeeVerifiedName());
        if (this.money.getMandateStatus().equals("REVOKED")) {
            // "REVOKED" gets "00", and every other status gets "01".
            this.money.setGatewayResponseCode("00");
        } else {
            this.money.setGatewayResponseCode("01");
        }
        // Lite mandates go to their own destination, and all others go to the inactive mandate
        // list screen.
        String destination = this.money.getMandateType().equals("LITE_MANDATE") ? "liteAutoloadInactive" : "mandateInactiveList";
        InactiveAutoPayFragment listener = adapter.listener;
        NavController controller = NavHostFragment.findNavController(listener);
        ResponseSendMoney moneyForAction = this.money;
        controller.navigate(new ActionToTransactionDetails(moneyForAction, destination));
    }
}
