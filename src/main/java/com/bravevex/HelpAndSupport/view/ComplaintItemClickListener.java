/*
 * Starts the status request for one tapped complaint row. It first copies the row's channelType
 * and transferMode onto the fragment, so the dialog opened later labels the reference the same way
 * as the row. It then picks one of three API calls using the same channel rule as the adapter:
 * BBPS, recharge, or otherwise UPI. Each call is made through a YesPayApi service built by
 * RetrofitFactory and enqueued with a callback that wraps a listener given the fragment's
 * PaymentViewModel.
 */
package com.bravevex.HelpAndSupport.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import network3.RetrofitFactory;
import network3.YesPayApi;
import repository.BbpsComplaintStatusCallback;
import repository.RechargeComplaintStatusCallback;
import repository.UpiComplaintStatusCallback;
import viewmodel.BbpsComplaintStatusListener;
import viewmodel.PaymentViewModel;
import viewmodel.RechargeComplaintStatusListener;
import viewmodel.UpiComplaintStatusListener;

public final class ComplaintItemClickListener implements View.OnClickListener {

    public final ComplaintListAdapter adapter;
    /**
     * Holds the complaint ID for BBPS and recharge rows and the CRN for the others, as chosen by
     * ComplaintListAdapter.
     */
    public final String complaintId;
    /**
     * The row's originalUpiRequestId. BBPS requests send it as the gateway transaction ID and UPI
     * requests as the original request ID; recharge requests do not use it.
     */
    public final String upiRequestId;
    public final ResponseSendMoney complaint;

    public ComplaintItemClickListener(ComplaintListAdapter adapter, String complaintId, String upiRequestId,
                                      ResponseSendMoney complaint) {
        this.adapter = adapter;
        this.complaintId = complaintId;
        this.upiRequestId = upiRequestId;
        this.complaint = complaint;
    }

    @Override
    public void onClick(View v) {
        ComplainStatusFragment fragment = adapter.fragment;
        String complaint_ID = complaintId;
        String uPIRequestId = upiRequestId;

        String channelType = complaint.getChannelType();
        String transferMode = complaint.getTransferMode();

        // These fields must be written before the request, because showComplaintDialog reads them
        // when the response arrives.
        fragment.channelType = channelType;
        fragment.transferMode = transferMode;

        ResponseSendMoney complaintStatusRequest = new ResponseSendMoney();
        complaintStatusRequest.setChannelType(fragment.channelType);
        // Pushed to progressState before each request. setValue needs the main thread, which click
        // callbacks run on.
        Integer progressValue = 0;

        // BBPS branch: transferMode bbps when no channel type is present, or channelType BBPS when
        // one is. A recharge value falls through to the next test.
        if ((!Utility.hasChannelType(complaintStatusRequest) && transferMode != null
                && transferMode.equalsIgnoreCase("bbps"))
                || (Utility.hasChannelType(complaintStatusRequest)
                && channelType.equalsIgnoreCase("BBPS"))) {

            ResponseSendMoney billComplaints = new ResponseSendMoney();
            billComplaints.setComplaintId(complaint_ID);
            billComplaints.setGatewayTransactionId(uPIRequestId);

            PaymentViewModel viewModel = fragment.viewModel;
            FragmentActivity activity = fragment.getActivity();
            viewModel.progressState.setValue(progressValue);
            BbpsComplaintStatusListener listener = new BbpsComplaintStatusListener(viewModel);
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .getBillPaymentCompStatus(billComplaints).enqueue(new BbpsComplaintStatusCallback(listener));

        } else if ((!Utility.hasChannelType(complaintStatusRequest) && transferMode != null
                && transferMode.equalsIgnoreCase("recharge"))
                || (Utility.hasChannelType(complaintStatusRequest)
                && channelType.equalsIgnoreCase("RECHARGE"))) {

            // Recharge branch: the request carries only the complaint ID.
            ResponseSendMoney rechargeComplaint = new ResponseSendMoney();
            rechargeComplaint.setComplaintId(complaint_ID);

            PaymentViewModel viewModel = fragment.viewModel;
            FragmentActivity activity = fragment.getActivity();
            viewModel.progressState.setValue(progressValue);
            RechargeComplaintStatusListener listener = new RechargeComplaintStatusListener(viewModel);
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .rechargeComplaintStatus(rechargeComplaint).enqueue(new RechargeComplaintStatusCallback(listener));

        } else {
            // Every other row is treated as UPI. Here complaintId holds the CRN, because the
            // adapter picks the CRN for rows that are neither BBPS nor recharge.
            ResponseSendMoney sendMoneyRequest = new ResponseSendMoney();
            sendMoneyRequest.setOriginalUpiRequestId(uPIRequestId);
            sendMoneyRequest.setCrn(complaint_ID);

            PaymentViewModel viewModel = fragment.viewModel;
            FragmentActivity activity = fragment.getActivity();
            viewModel.progressState.setValue(progressValue);
            UpiComplaintStatusListener listener = new UpiComplaintStatusListener(viewModel);
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .complaintStatus(sendMoneyRequest).enqueue(new UpiComplaintStatusCallback(listener));
        }
    }
}
