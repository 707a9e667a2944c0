package com.bravevex.utils;

import android.content.Context;

import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import api.callbacks.PaymentApi;

/**
 * Reply of the UPI Lite sync that the amount screen sends on opening. When the server answers that
 * the UPI Lite account is no longer in order, the Lite account is unbound from this device in the
 * NPCI library; network failures change nothing.
 */
public final class SendMoneyResponseCallback implements PaymentApi.SendMoneyHandler {
    public final Context context;
    public final String mobileNumber;
    public final String deviceId;
    public final String referenceId;

    public SendMoneyResponseCallback(Context context, String mobileNumber, String deviceId, String referenceId) {
        this.context = context;
        this.mobileNumber = mobileNumber;
        this.deviceId = deviceId;
        this.referenceId = referenceId;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        boolean synced = responseModel != null && "YPNXT000".equalsIgnoreCase(responseModel.getResponseCode())
                && responseModel.getResponseBody() != null
                && "SUCCESS".equalsIgnoreCase(responseModel.getResponseBody().getGatewayResponseStatus());
        if (!synced && referenceId != null && !referenceId.isEmpty() && MainActivity.clServices[0] != null) {
            MainActivity.clServices[0].unBindDevice(mobileNumber, deviceId, referenceId);
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
