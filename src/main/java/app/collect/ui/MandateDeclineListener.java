/*
 * Declines a mandate request through a direct Retrofit call rather than the view model's
 * approveOrDecline. It closes the dialog and builds a request with type "DECLINE" and channel
 * "MANDATE". It then shows the view model's progress state and enqueues the call with a callback
 * that wraps a result handler built around the same view model.
 */
package app.collect.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.collect.data.MandateDeclineCallback;
import app.notification.DeclineResultHandler;
import app.notification.NotificationViewModel;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.utils.ConstantMethods;
import network3.YesPayApi;
import network3.RetrofitFactory;

public final class MandateDeclineListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CollectRequestList list;
    public final NotificationViewModel presenter;
    public final FragmentActivity fragment;

    public MandateDeclineListener(
            Dialog dialog,
            CollectRequestList list,
            NotificationViewModel presenter,
            FragmentActivity fragment
    ) {
        this.dialog = dialog;
        this.list = list;
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        RequestApproveDecline requestApproveDecline = new RequestApproveDecline();
        String id;
        // A missing request id is sent as an empty string, not null.
        if (list.getPayload().getUpiRequestId() != null) {
            id = list.getPayload().getUpiRequestId();
        } else {
            id = "";
        }
        requestApproveDecline.setMandateRequestId(id);
        // Account id and credential block are sent as empty strings for this decline.
        requestApproveDecline.setBankAccountUniqueId("");
        requestApproveDecline.setCredBlock("");
        requestApproveDecline.setNotificationType(list.getNotificationType());
        requestApproveDecline.setRequestType("DECLINE");
        requestApproveDecline.setChannelType("MANDATE");
        // Progress is set visible before the call is enqueued, so it is already showing when the
        // request goes out.
        presenter.progressState.setValue(View.VISIBLE);
        DeclineResultHandler handler = new DeclineResultHandler(presenter);
        RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage)
                .create(YesPayApi.class)
                .isApprove(requestApproveDecline)
                .enqueue(new MandateDeclineCallback(handler));
    }
}
