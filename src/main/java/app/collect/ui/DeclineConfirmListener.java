/*
 * Handles the decline button of the block dialog: it dismisses the dialog, fills the shared
 * request with type "DECLINE", channel, payee, amount, request id and location, and hands it to
 * the view model. The type is set unconditionally, so a block or spam option chosen on the radio
 * buttons before this tap is overwritten and the request goes out as a plain decline. The shared
 * block flag is not passed in and stays as the radio listeners left it.
 */
package app.collect.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.notification.NotificationViewModel;
import androidx.core.content.ContextCompat;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class DeclineConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RequestApproveDecline decline;
    public final CollectRequestList list;
    public final FragmentActivity fragment;
    public final NotificationViewModel presenter;

    public DeclineConfirmListener(
            Dialog dialog,
            RequestApproveDecline decline,
            CollectRequestList list,
            FragmentActivity fragment,
            NotificationViewModel presenter
    ) {
        this.dialog = dialog;
        this.decline = decline;
        this.list = list;
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        decline.setRequestType("DECLINE");
        // Merchant code "0000" gives P2P; a null code or anything else gives P2M.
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
        // Without location access the request is sent with a default location
        if (!Utility.isGpsEnabled(fragment) || ContextCompat.checkSelfPermission(fragment, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            decline.setLatitude("0.000000");
            decline.setLongitude("0.000000");
            decline.setLocation("DEFAULT");
        } else {
            // If both static last-known coordinates are exactly zero, the literal "0.000000" is
            // sent instead of what String.valueOf would give, which is "0.0".
            if (ConstantMethods.lastLatitude == 0.000000 &&
                    ConstantMethods.lastLongitude == 0.000000) {
                decline.setLatitude("0.000000");
                decline.setLongitude("0.000000");
            } else {
                decline.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                decline.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
            }
            // The address is looked up from the same static coordinates, even when both are zero.
            String loc = Utility.getLocationAddress(fragment, ConstantMethods.lastLatitude, ConstantMethods.lastLongitude);
            decline.setLocation(loc);

        }
        presenter.approveOrDecline(decline, fragment);
    }
}
