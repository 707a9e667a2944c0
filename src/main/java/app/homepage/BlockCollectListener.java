/*
 * Handles a click on a collect request dialog. It closes the dialog and fills the shared
 * RequestApproveDecline from the collect payload and the last stored location. It then hands the
 * request to the fragment's collectRequestViewModel. The fragment's hasCollectAlert flag is set
 * before the request is built, and isLoadingNotifications is set after it is sent.
 */
package app.homepage;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;


/**
 * Click handler for blocking an incoming collect request. It builds the same request as a decline,
 * but with request type "block" (or "blockspam" when the spam option was picked).
 */
public final class BlockCollectListener implements View.OnClickListener{
    public final HomePageFragment fragment;
    public final Dialog dialog;
    /**
     * The request object passed in by the creator is filled in place, so values already on it stay
     * unless a line below overwrites them.
     */
    public final RequestApproveDecline decline;
    public final CollectRequestList list;

    public BlockCollectListener(Dialog dialog, CollectRequestList list, RequestApproveDecline decl, HomePageFragment fragment) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.decline = decl;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.hasCollectAlert = true;
        // A type a radio listener set earlier on the same object is kept; with no option picked,
        // "block" is sent.
        if (decline.getRequestType() == null) decline.setRequestType("block");
        // A payee MCC of "0000" selects the P2P channel; a null MCC or any other code, such as
        // "1234", gives INCOMING_COLLECT_P2M.
        if (list.getPayload().getPayee().getMcc() != null){
            if (list.getPayload().getPayee().getMcc().equals("0000")){
                decline.setChannelType("INCOMING_COLLECT_P2P");
            } else {
                decline.setChannelType("INCOMING_COLLECT_P2M");
            }
        } else {
            decline.setChannelType("INCOMING_COLLECT_P2M");
        }
        decline.setPayeeVpa(list.getPayload().getPayee().getVpa());
        decline.setPayeeName(list.getPayload().getPayee().getRegisteredBankName());
        decline.setAmount(list.getPayload().getAmount());
        decline.setUpiRequestId(list.getPayload().getUpiRequestId());
        decline.setCollectType("TRANSACTION");
        // Real coordinates are sent only when GPS is on and fine location permission is granted;
        // otherwise the request carries zero coordinates and the location text "DEFAULT".
        if (Utility.isGpsEnabled(fragment.requireActivity()) && ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // When both stored coordinates are exactly 0.0, they are written as "0.000000" instead
            // of String.valueOf's "0.0"; a value such as 19.5 becomes "19.5".
            if (ConstantMethods.lastLatitude == 0.0 && ConstantMethods.lastLongitude == 0.0) {
                decline.setLatitude("0.000000");
                decline.setLongitude("0.000000");
            } else {
                decline.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                decline.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
            }

            // The address lookup still runs on the stored coordinates when both are zero.
            String loc = Utility.getLocationAddress(fragment.requireActivity(), ConstantMethods.lastLatitude, ConstantMethods.lastLongitude);
            decline.setLocation(loc);
        } else {
            decline.setLatitude("0.000000");
            decline.setLongitude("0.000000");
            decline.setLocation("DEFAULT");
        }
        // The request is sent only after every field above is set, and the view model also
        // receives the fragment's activity.
        fragment.collectRequestViewModel.approveOrDecline(decline, fragment.requireActivity());
        fragment.isLoadingNotifications = true;
    }
}
