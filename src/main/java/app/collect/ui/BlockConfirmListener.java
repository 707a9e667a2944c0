/*
 * Handles the confirm button of the block dialog by filling the request shared with the radio
 * listeners and passing it to the view model. It adds payee, amount, request id, channel and
 * location, and only a null type is replaced, so a type picked on a radio button survives.
 * Location comes from the static last-known coordinates, or a fixed default when GPS is off or
 * fine-location permission is missing.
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

/**
 * Confirms blocking the payee. It sends the request with type "block" (or "blockspam" when the
 * spam option was picked) and then records the block in preferences.
 */
public final class BlockConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * One-element array shared with the radio listeners, so all of them can set the same flag from
     * inside their callbacks.
     */
    public final boolean[] blockFlags;
    /**
     * Same object the radio listeners write the request type into; this listener adds the
     * remaining fields before sending.
     */
    public final RequestApproveDecline decline;
    public final CollectRequestList list;
    public final FragmentActivity fragment;
    public final NotificationViewModel presenter;

    public BlockConfirmListener(
            Dialog dialog,
            boolean[] blockFlags,
            RequestApproveDecline decline,
            CollectRequestList list,
            FragmentActivity fragment,
            NotificationViewModel presenter
    ) {
        this.dialog = dialog;
        this.blockFlags = blockFlags;
        this.decline = decline;
        this.list = list;
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        blockFlags[0] = true;
        // A type a radio listener set earlier on the same object is kept; with no option picked,
        // "block" is sent.
        if (decline.getRequestType() == null) decline.setRequestType("block");
        // A payee merchant code of exactly "0000" selects the P2P channel; a null code or any
        // other code, such as "5411", selects P2M.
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
            // Exactly zero for both static coordinates is sent as "0.000000"; otherwise
            // String.valueOf gives the shortest form, so 19.07 becomes "19.07", not six decimals.
            if (ConstantMethods.lastLatitude == 0.000000 &&
                    ConstantMethods.lastLongitude == 0.000000) {
                decline.setLatitude("0.000000");
                decline.setLongitude("0.000000");
            } else {
                decline.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                decline.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
            }
            // The address lookup still runs when both coordinates are zero.
            String loc = Utility.getLocationAddress(fragment, ConstantMethods.lastLatitude, ConstantMethods.lastLongitude);
            decline.setLocation(loc);

        }
        presenter.approveOrDecline(decline, fragment);
        // Written right after the request is handed to the view model, with no check of its
        // outcome here, under one app-wide key that does not name the payee.
        Utility.putPrefString(fragment, "isBlocked", "true");
    }
}
