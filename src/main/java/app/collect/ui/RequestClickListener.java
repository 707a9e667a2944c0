/*
 * Handles a tap on a message-center row. If the row's unread dot is showing, the fragment's view
 * model is asked to mark the notification read. The tap is then routed by notification type to a
 * destination through the fragment's NavController. A ResponseSendMoney carrying the payload's UPI
 * request id and subtype "DEBIT" is passed to the transaction-detail and gift-voucher routes. A
 * type with no branch, null included, gets only the mark-read step.
 */
package app.collect.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.filter.AccountFilter;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestMarkRead;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.HashMap;

public final class RequestClickListener implements View.OnClickListener {
    public final MessageCenterAdapter adapter;
    public final CollectRequestList request;
    public final MessageCenterAdapter.MessageViewHolder holder;

    public RequestClickListener(MessageCenterAdapter adapter, MessageCenterAdapter.MessageViewHolder holder, CollectRequestList request) {
        this.adapter = adapter;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        // Uses the dot's current visibility, which reflects the read flag at bind time. The dot is
        // not hidden here.
        if (holder.unreadIndicator.getVisibility() == View.VISIBLE) {
            MessageCenterFragment fragment = adapter.fragment;
            String notificationId = request.getNotificatioId();
            RequestMarkRead read = new RequestMarkRead();
            read.setId(notificationId);
            // requireActivity throws if the fragment is no longer attached.
            fragment.viewModel.markRead(read, fragment.requireActivity());
        }

        // Built on every tap, though only the bill, recharge, voucher and gift-card branches pass
        // it on.
        ResponseSendMoney res = new ResponseSendMoney();
        res.setGatewayTransactionId(request.getPayload().getUpiRequestId());
        res.setTransactionSubType("DEBIT");

        // The first four checks match the type exactly and are case-sensitive; the later ones use
        // equalsIgnoreCase, so "MONEY_CREDITED" still matches.
        if (request.getNotificationType() == null) {
            // A missing type matches none of the branches below.
        }
        else if (request.getNotificationType().equals("bbps") || request.getNotificationType().equals("refund_bbps"))
            NavHostFragment.findNavController(adapter.fragment).navigate(new NotificationToTransactionDetailsArgs(res, "bbpsBillInvoice"));
        else if (request.getNotificationType().equals("recharge") || request.getNotificationType().equals("refund_recharge"))
            NavHostFragment.findNavController(adapter.fragment).navigate(new NotificationToTransactionDetailsArgs(res, "rechargeBillInvoice"));
        else if (request.getNotificationType().equals("refund_voucher"))
            NavHostFragment.findNavController(adapter.fragment).navigate(new NotificationToGiftVoucherDetailsArgs(res));
        else if (request.getNotificationType().equals("refund_giftcard"))
            NavHostFragment.findNavController(adapter.fragment).navigate(new NotificationToTransactionDetailsArgs(res, "giftCardInvoice"));
        else if (request.getNotificationType().equalsIgnoreCase("money_credited")) {
            // A credit notification navigates only when it carries a non-empty UPI request id;
            // without one the tap only marks the item read.
            if (request.getPayload().getUpiRequestId() != null && !request.getPayload().getUpiRequestId().isEmpty()) {
                NavController navController = NavHostFragment.findNavController(adapter.fragment);
                String upiRequestId = request.getPayload().getUpiRequestId();
                HashMap<String, Object> arguments = new HashMap<>();
                if (upiRequestId == null) {
                    throw new IllegalArgumentException("Argument \"upiRequestId\" is marked as non-null but was passed a null value.");
                }
                // The id is copied into a Bundle under the key "upiRequestId", which is what the
                // transaction history action receives.
                arguments.put("upiRequestId", upiRequestId);
                Bundle bundle = new Bundle();
                if (arguments.containsKey("upiRequestId")) {
                    bundle.putString("upiRequestId", (String) arguments.get("upiRequestId"));
                }
                navController.navigate(R.id.action_NotificationFragment_to_transactionHistoryFragment, bundle, null);
            }

        } else if (request.getNotificationType().equalsIgnoreCase("ypnxt_rewards")) {
            // Rewards and coin-accrual notifications open the same rewards destination with no
            // arguments.
            androidx.camera.camera2.internal.DialogTextHelpers.navigate(NavHostFragment.findNavController(adapter.fragment), R.id.action_NotificationFragment_to_MyRewardsHome, null);
        } else if (request.getNotificationType().equalsIgnoreCase("coins_accrual_communication")) {
            androidx.camera.camera2.internal.DialogTextHelpers.navigate(NavHostFragment.findNavController(adapter.fragment), R.id.action_NotificationFragment_to_MyRewardsHome, null);
        } else if (request.getNotificationType().equalsIgnoreCase("ypnxt_credit_card_communication")) {
            // Loads the bill categories and takes the first one accepted by AccountFilter(2); when
            // none is accepted the tap only marks the item read.
            BillersCatList billsDetail = (BillersCatList) ConstantMethods.loadBillCategories(adapter.context).stream().filter(new AccountFilter(2)).findFirst().orElse(null);
            if (billsDetail != null) {
                // Finds a string resource whose name is the category's bill_cat_id; getIdentifier
                // returns 0 when no such resource exists, so that id must name a string resource.
                int resId = adapter.context.getResources().getIdentifier(billsDetail.getBill_cat_id(), "string", adapter.context.getPackageName());
                NavController navController = NavHostFragment.findNavController(adapter.fragment);
                String billerId = billsDetail.getId().toString();
                String customName = adapter.context.getString(resId);
                // Passes the category's id and its resolved display name as arguments to the
                // recently paid bill screen.
                Utility.navigateSafely(navController, new NotificationToRecentlyPaidBillArgs(billerId, customName));
            }
        }

    }
}
