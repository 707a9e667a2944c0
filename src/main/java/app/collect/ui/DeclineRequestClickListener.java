/*
 * Handles the decline action on a collect request card. A payee whose merchant-verified field
 * equals "true" in any letter case is declined at once, with payee, amount, channel and location
 * filled in and passed to the view model. Any other payee gets a bottom dialog asking whether to
 * block them, with two radio options and yes/no buttons. The listeners of that dialog share one
 * fresh request object and one flag array, so a choice made on the radios reaches the button that
 * is finally tapped.
 */
package app.collect.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import app.notification.NotificationViewModel;
import androidx.core.content.ContextCompat;

public final class DeclineRequestClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CollectRequestList list;
    public final RequestApproveDecline decline;
    public final FragmentActivity fragment;
    public final NotificationViewModel presenter;

    public DeclineRequestClickListener(
            Dialog dialog,
            CollectRequestList list,
            RequestApproveDecline decline,
            FragmentActivity fragment,
            NotificationViewModel presenter,
            IncomingRequestsFragment host
    ) {
        this.dialog = dialog;
        this.list = list;
        this.decline = decline;
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The card dialog is closed first in both branches.
        dialog.dismiss();
        // Verified merchants are declined directly; others get the block dialog
        if (list.getPayload().getPayee().getIsMerchantVerified().equalsIgnoreCase("true")) {
            decline.setRequestType("DECLINE");
            // Channel is P2P only when the merchant code equals "0000"; a null code falls to P2M.
            if (list.getPayload().getPayee().getMcc() != null && list.getPayload().getPayee().getMcc().equals("0000")) {
                decline.setChannelType("INCOMING_COLLECT_P2P");
            } else {
                decline.setChannelType("INCOMING_COLLECT_P2M");
            }
            decline.setPayeeVpa(list.getPayload().getPayee().getVpa());
            decline.setPayeeName(list.getPayload().getPayee().getRegisteredBankName());
            decline.setAmount(list.getPayload().getAmount());
            decline.setUpiRequestId(list.getPayload().getUpiRequestId());
            decline.setCollectType("TRANSACTION");
            // GPS off or fine-location permission not granted sends zero coordinates and "DEFAULT"
            // as the location.
            if (!Utility.isGpsEnabled(fragment) || ContextCompat.checkSelfPermission(fragment, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                decline.setLatitude("0.000000");
                decline.setLongitude("0.000000");
                decline.setLocation("DEFAULT");
            } else {
                // Both static coordinates exactly zero are sent as "0.000000"; any other pair goes
                // through String.valueOf, so 28.6 becomes "28.6".
                if (ConstantMethods.lastLatitude == 0.000000 &&
                        ConstantMethods.lastLongitude == 0.000000) {
                    decline.setLatitude("0.000000");
                    decline.setLongitude("0.000000");
                } else {
                    decline.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                    decline.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
                }
                String loc = Utility.getLocationAddress(fragment, ConstantMethods.lastLatitude, ConstantMethods.lastLongitude);
                decline.setLocation(loc);

            }
            presenter.approveOrDecline(decline, fragment);
        } else {
            final Dialog declineDialog = new Dialog(fragment);
            declineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = androidx.camera.camera2.internal.UiHelpers.setDialogSize(
                    androidx.activity.CommonHelpers.showDialog(
                            0, declineDialog.getWindow(), declineDialog, R.layout.layout_decline_request, false
                    ),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    declineDialog
            );
            // Anchored to the bottom of the screen, unlike the centered list dialog.
            layoutParams.gravity = Gravity.BOTTOM;
            TextView btn_yesCr = (TextView) androidx.camera.camera2.internal.DialogTextHelpers.showAndFind(declineDialog, layoutParams, R.id.btn_yesCr);
            TextView btn_noCr = declineDialog.findViewById(R.id.btn_noCr);
            TextView tv_title = declineDialog.findViewById(R.id.tv_title);
            TextView tv_subtitle = declineDialog.findViewById(R.id.tv_subtitle);
            LinearLayout block_spam_user = declineDialog.findViewById(R.id.block_spam_user);
            RadioButton radio_button1 = declineDialog.findViewById(R.id.radio_button1);
            RadioButton radio_button2 = declineDialog.findViewById(R.id.radio_button2);
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.do_you_wish_to_block_this_user);
            tv_subtitle.setText(R.string.blocking_will_not_allow_this_user_to_request_payments_in_future_you_can_also_unblock_this_user_from_manage_payees);
            // One-element array, so the listeners, which can only capture effectively final
            // locals, can all set the same flag.
            final boolean[] isBlocked = {false};
            // Fresh request shared by all four listeners: a radio pick stores "block" or
            // "blockspam" in it, yes keeps that type (or uses "block" if none), and no overwrites
            // it with "DECLINE". Example: picking the second radio and then tapping yes sends
            // "blockspam".
            RequestApproveDecline requestApproveDecline = new RequestApproveDecline();
            // Each radio listener is given the other button, so checking one clears the other.
            radio_button1.setOnCheckedChangeListener(
                    new BlockCheckedListener(radio_button2, isBlocked, requestApproveDecline)
            );
            radio_button2.setOnCheckedChangeListener(
                    new BlockSpamCheckedListener(radio_button1, isBlocked, requestApproveDecline)
            );
            // No sends a plain decline and is not given the flag array.
            btn_noCr.setOnClickListener(
                    new DeclineConfirmListener(declineDialog, requestApproveDecline, list, fragment, presenter)
            );
            btn_yesCr.setOnClickListener(
                    new BlockConfirmListener(declineDialog, isBlocked, requestApproveDecline, list, fragment, presenter)
            );
        }
    }
}
