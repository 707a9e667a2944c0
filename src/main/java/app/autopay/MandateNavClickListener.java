/*
 * Opens the detail screen for an active or paused mandate. Before navigating, it writes the
 * verified name into the payee name and sets gateway response code "00" on the mandate object the
 * adapter holds.
 */
package app.autopay;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;

public final class MandateNavClickListener implements View.OnClickListener {
    public final ActiveAutopayAdapter adapter;
    public final ResponseSendMoney money;

    public MandateNavClickListener(ActiveAutopayAdapter adapter, ResponseSendMoney money) {
        this.adapter = adapter;
        this.money = money;
    }

    @Override
    public final void onClick(View view) {
        ResponseSendMoney money = this.money;
        money.setPayeeName(money.getPayeeVerifiedName());
        this.money.setGatewayResponseCode("00");
        String destination;
        // Purpose "76" is checked before mandate type, so a lite mandate with purpose "76" still
        // goes to "mandateSBMD".
        if (this.money.getPurpose().equals("76")) {
            String lastMessage = ConstantMethods.lastMessage;
            destination = "mandateSBMD";
        } else {
            destination = this.money.getMandateType().equals("LITE_MANDATE") ? "liteAutoloadActive" : "mandateScreenList";
        }
        ActiveAutopayFragment fragment = adapter.fragment;
        // Found through the fragment, which must still be attached to a navigation host.
        NavController controller = NavHostFragment.findNavController(fragment);
        ResponseSendMoney moneyForAction = this.money;
        controller.navigate(new ActionToTransactionDetails(moneyForAction, destination));
    }
}
