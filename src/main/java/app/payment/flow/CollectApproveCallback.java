/*
 * Handles the credential result for an incoming collect or mandate request. On a "collect" result
 * it builds an approve request from the fragment's selected account payload, its collect request
 * and its payee, adds location data and posts it, and CollectResponseCallback handles the reply.
 * The fragment must already hold a selectedAccount with a payload, which
 * CollectRequestFragment.onProceed sets before it starts the transaction. Errors other than a user
 * abort are shown as a toast.
 */
package app.payment.flow;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import network3.RetrofitFactory;
import network3.YesPayApi;
import api.ActionHandler;

public final class CollectApproveCallback implements NpciCLFunctions.ResultCallback2 {
    public final CollectRequestFragment fragment;
    public final FragmentActivity activity;

    public CollectApproveCallback(CollectRequestFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(NpciCLFunctions.CLResult result) {
        // A result with any other token is ignored, so no request is sent and the progress state
        // stays as it was.
        if (result.token.equalsIgnoreCase("collect")) {
            String cred = result.response;

            fragment.progressVisibility.setValue(View.VISIBLE);
            RequestApproveDecline declineRequest = new RequestApproveDecline();
            declineRequest.setBankAccountUniqueId(fragment.selectedAccount.getAccount().getBankAccountUniqueId());
            declineRequest.setPayeeVpa(fragment.selectedAccount.getPayload().getPayee().getVpa());
            declineRequest.setPayeeName(fragment.selectedAccount.getPayload().getPayee().getRegisteredBankName());
            declineRequest.setAmount(fragment.selectedAccount.getPayload().getAmount());
            declineRequest.setUpiRequestId(fragment.selectedAccount.getPayload().getUpiRequestId());
            // The merchant request id reuses the request id from the payload, so both fields carry
            // the same value.
            declineRequest.setMerchantRequestId(fragment.selectedAccount.getPayload().getUpiRequestId());
            declineRequest.setRequestType("APPROVE");
            // Only the notification type "collect_request" counts as a plain transaction; every
            // other type, including "mandate_collect_request", is sent as MANDATE.
            declineRequest.setCollectType(fragment.collectRequest.getNotificationType().equals("collect_request") ? "TRANSACTION" : "MANDATE");
            declineRequest.setCredBlock(cred);

            // Location is only sent when GPS is on and the permission is granted
            if (Utility.isGpsEnabled(activity) && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // A stored position of exactly 0,0 counts as no fix and is sent as fixed zero
                // strings, while the address lookup below still runs with those zero coordinates.
                if (ConstantMethods.lastLatitude == 0.0 && ConstantMethods.lastLongitude == 0.0) {
                    declineRequest.setLatitude("0.000000");
                    declineRequest.setLongitude("0.000000");
                } else {
                    declineRequest.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                    declineRequest.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
                }

                declineRequest.setLocation(Utility.getLocationAddress(activity, ConstantMethods.lastLatitude, ConstantMethods.lastLongitude));
            } else {
                declineRequest.setLatitude("0.000000");
                declineRequest.setLongitude("0.000000");
                declineRequest.setLocation("DEFAULT");
            }

            // The channel type follows the notification type: a non-collect type gives MANDATE,
            // and a collect request gives P2P when the payee's MCC is "0000" and P2M otherwise,
            // which includes a null MCC.
            if (fragment.collectRequest.getNotificationType() != null && !fragment.collectRequest.getNotificationType().equals("collect_request"))
                declineRequest.setChannelType("MANDATE");

            if (fragment.collectRequest.getNotificationType() != null && fragment.collectRequest.getNotificationType().equals("collect_request"))
                if (fragment.payee.getMcc() != null && fragment.payee.getMcc().equals("0000"))
                    declineRequest.setChannelType("INCOMING_COLLECT_P2P");
                else
                    declineRequest.setChannelType("INCOMING_COLLECT_P2M");

            // The request runs asynchronously, and CollectResponseCallback hides the progress
            // indicator that this method turned on.
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .collectPayment(declineRequest).enqueue(new ActionHandler.ListenerCallback(new CollectResponseCallback(fragment, activity)));
        }
    }

    @Override
    public void onError(String errorMessage, String errorCode) {
        // A user abort gives no message; any other error message is shown as a short toast and no
        // request is made.
        if (!errorMessage.equals("USER_ABORTED")) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
