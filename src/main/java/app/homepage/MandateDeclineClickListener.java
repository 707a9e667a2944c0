/*
 * Declines a mandate collect request from the home screen's dialog. The tap closes the dialog and
 * builds a DECLINE request of channel MANDATE from the request's payload. It raises the
 * notification view model's progress state and sends the request through YesPayApi.isApprove. The
 * outcome reaches DeclineResultHandler through MandateDeclineCallback. Finally it sets
 * isLoadingNotifications, which enables HomePageErrorObserver.
 */
package app.homepage;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.ConstantMethods;

import network3.YesPayApi;
import network3.RetrofitFactory;
import app.collect.data.MandateDeclineCallback;
import app.notification.NotificationViewModel;
import app.notification.DeclineResultHandler;

public final class MandateDeclineClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;
    public final Dialog          dialog;
    public final CollectRequestList requestList;

    public MandateDeclineClickListener(HomePageFragment fragment, Dialog dialog, CollectRequestList requestList) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.requestList = requestList;
    }

    @Override
    public final void onClick(View view) {
        HomePageFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        CollectRequestList requestList = this.requestList;
        // The dialog is closed before the network call, so a second tap on it cannot send a second
        // decline.
        dialog.dismiss();
        RequestApproveDecline decline = new RequestApproveDecline();
        // A missing UPI request id is sent as an empty string rather than null.
        decline.setMandateRequestId(requestList.getPayload().getUpiRequestId() != null ? requestList.getPayload().getUpiRequestId() : "");
        // A decline sends no account or credential block, so both are set to empty strings.
        decline.setBankAccountUniqueId("");
        decline.setCredBlock("");
        decline.setNotificationType(requestList.getNotificationType());
        decline.setRequestType("DECLINE");
        decline.setChannelType("MANDATE");
        NotificationViewModel viewModel = fragment.collectRequestViewModel;
        FragmentActivity activity = fragment.requireActivity();
        // Progress is shown before the request is queued; the handler built next receives the same
        // view model.
        viewModel.progressState.setValue(View.VISIBLE);
        DeclineResultHandler handler = new DeclineResultHandler(viewModel);
        // A Retrofit instance is created for each tap from the activity and
        // ConstantMethods.lastMessage, and the call runs asynchronously through enqueue.
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .isApprove(decline).enqueue(new MandateDeclineCallback(handler));
        fragment.isLoadingNotifications = true;
    }
}
