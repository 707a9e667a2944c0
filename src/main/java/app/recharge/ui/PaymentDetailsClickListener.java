/*
 * Opens the transaction details screen when a recharge result card is tapped. It wraps the row's
 * gateway transaction id in a ResponseSendMoney marked "DEBIT" and navigates from the adapter's
 * RechargeChatFragment using the generated action class.
 */
package app.recharge.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.MobileRecharge.view.RechargeChatFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;

public final class PaymentDetailsClickListener implements View.OnClickListener {
    public final RechargeSuccessAdapter adapter;
    public final RecentMobileRechargeModule module;

    public PaymentDetailsClickListener(RechargeSuccessAdapter adapter, RecentMobileRechargeModule module) {
        this.adapter = adapter;
        this.module = module;
    }

    @Override
    public final void onClick(View it) {

        // Only the transaction id and the sub type are set, so the details screen receives nothing
        // else from the row.
        ResponseSendMoney responseSendMoney = new ResponseSendMoney();
        responseSendMoney.setGatewayTransactionId(module.getGatewayTransactionId());
        responseSendMoney.setTransactionSubType("DEBIT");
        RechargeChatFragment fragment = adapter.fragment;
        // findNavController requires the fragment to sit inside a navigation host; it throws
        // IllegalStateException if no NavController is found.
        NavController navController = NavHostFragment.findNavController(fragment);
        String lastMessage = ConstantMethods.lastMessage;
        ActionRechargeChatFragmentToTransactionDetailsFragment action = new ActionRechargeChatFragmentToTransactionDetailsFragment(responseSendMoney);
        navController.navigate(action);
    }
}
