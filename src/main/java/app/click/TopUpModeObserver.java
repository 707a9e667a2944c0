/*
 * Reacts to the observed top-up mode by re-initialising the fragment's nested navigation graph
 * with the payee as an argument. For "dorvoZoTopUpAgain" it first switches the screen into top-up
 * form. For any other value it rebuilds the graph only when the payee's type is dorvoZo, after
 * changing that type to "upi". Both paths run PayBankFragmentArgs.fromBundle on the Bundle before
 * setGraph, so a null payee throws before any graph is set.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.giftVoucher.view.AmountAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public final class TopUpModeObserver implements Observer<Object> {
    public final UpiPayAmountFragment fragment;

    public TopUpModeObserver(UpiPayAmountFragment upiPayAmountFragment) {
        this.fragment = upiPayAmountFragment;
    }

    @Override
    public final void onChanged(Object topUpMode) {
        UpiPayAmountFragment upiPayAmountFragment = this.fragment;
        // The mode is stored on the fragment before the Bundle is built, because the "mode"
        // argument is read from that field.
        if (topUpMode.equals("dorvoZoTopUpAgain")) {
            upiPayAmountFragment.mode = "dorvoZoTopUpAgain";
            UpiPayAmountFragment.setViewsVisibility(upiPayAmountFragment, View.GONE);
            upiPayAmountFragment.receiverNameView.setText(R.string.top_up);
            // The preset top-up amounts. The first one, 200, is both selected and written into the
            // amount field.
            ArrayList<String> topUpAmounts = new ArrayList<>(Arrays.asList("200", "500", "1000"));
            AmountAdapter amountAdapter = upiPayAmountFragment.amountAdapter;
            amountAdapter.setItems(topUpAmounts);
            amountAdapter.setSelectedIndex(0);
            amountAdapter.notifyDataSetChanged();
            upiPayAmountFragment.amountEditText.setText(topUpAmounts.get(0));
            upiPayAmountFragment.payViewModel.payee.setNickName("Top up");
            Bundle bundle = new Bundle();
            // The Bundle key must match what PayBankFragmentArgs.fromBundle requires.
            bundle.putSerializable("ResponseSavePayee", upiPayAmountFragment.payViewModel.payee);
            bundle.putSerializable("CollectRequestList", upiPayAmountFragment.payViewModel.collectRequests);
            bundle.putString("mode", upiPayAmountFragment.mode);
            // Validates the arguments before the graph is set
            PayBankFragmentArgs.fromBundle(bundle);
            NavController controller = upiPayAmountFragment.childNavHost.getNavController();
            controller.setGraph(controller.getNavInflater().inflate(R.navigation.upipaynavigation_graph), bundle);
            return;
        }
        // Without the "dorvoZoTopUpAgain" mode, the graph is rebuilt only for a dorvoZo payee, and
        // the amount views are left as they are.
        if (upiPayAmountFragment.payViewModel.payee.getPayeeType() != null && upiPayAmountFragment.payViewModel.payee.getPayeeType().equalsIgnoreCase("dorvoZo")) {
            // The type is reset before serialising, so the rebuilt graph receives the payee as a
            // "upi" payee.
            upiPayAmountFragment.payViewModel.payee.setPayeeType("upi");
            Bundle bundle = new Bundle();
            bundle.putSerializable("ResponseSavePayee", upiPayAmountFragment.payViewModel.payee);
            bundle.putSerializable("CollectRequestList", upiPayAmountFragment.payViewModel.collectRequests);
            bundle.putString("mode", upiPayAmountFragment.mode);
            // The same check as in the top-up path: a null payee throws before setGraph.
            PayBankFragmentArgs.fromBundle(bundle);
            NavController controller = upiPayAmountFragment.childNavHost.getNavController();
            controller.setGraph(controller.getNavInflater().inflate(R.navigation.upipaynavigation_graph), bundle);
        }
    }
}
