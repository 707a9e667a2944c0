/*
 * Handles the NpciKey reply for a VpaRegistrationCallback, which is stored as an NpciKeyHandler
 * and cast back on use. A 2xx reply saves the key in preferences under "NpciKey" and sets the
 * shared clFunctions state to PUBLIC_KEY_CALLED. Only when proceed equals "yes" does it go on to
 * clFunctions.requestCredential with that key. A non-2xx reply is routed through onFailure, so the
 * listener hears of it only in that same case.
 */
package api.callbacks;

import com.bravevex.LoginFlow.setupipin.model.ResponseNpciKey;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.CLState;
import com.bravevex.utils.Utility;
import com.bravevex.utils.VpaRegistrationCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NpciKeyCallback implements Callback<ResponseModel<ResponseNpciKey>> {

    public final PaymentApi.NpciKeyHandler handler;

    public NpciKeyCallback(VpaRegistrationCallback vpaRegistrationCallback) {
        this.handler = vpaRegistrationCallback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseNpciKey>> call, Throwable th) {
        // A pending credential request is told that it can't go on; startup has nothing waiting.
        VpaRegistrationCallback callback = (VpaRegistrationCallback) this.handler;
        if (callback.proceed.equals("yes")) {
            callback.listener.onError("UPI service failed.", "");
        }
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseNpciKey>> call, Response<ResponseModel<ResponseNpciKey>> response) {
        if (response.isSuccessful()) {
            VpaRegistrationCallback callback = (VpaRegistrationCallback) this.handler;
            ResponseModel<ResponseNpciKey> responseModel = response.body();
            // Any exception, such as a reply without a body, abandons the remaining steps and is
            // reported as a failed request.
            try {
                ResponseNpciKey responseBody = responseModel.getResponseBody();
                String npciKey = responseBody.getNpciKey();
                // The key is saved and the state set before the proceed check, so both happen even
                // when no credential request follows.
                Utility.putPrefString(callback.context, "NpciKey", npciKey);
                callback.clFunctions.state.setValue(CLState.PUBLIC_KEY_CALLED);
                if (!callback.proceed.equals("yes")) {
                    return;
                }
                // Flows other than "pay", "collect" and "mandate" describe the user's own account:
                // the payee fields come from vpaAccount and the amount is fixed at "0.00". Those
                // three flows pass the stored payee VPA, name, account and amount instead.
                if (!callback.flowType.equals("pay") && !callback.flowType.equals("collect") && !callback.flowType.equals("mandate")) {
                    callback.clFunctions.requestCredential(callback.vpaAccount, callback.payload, responseBody.getNpciKey(), callback.flowType, callback.vpaAccount.getVpa(), callback.vpaAccount.getAccount().getName(), callback.vpaAccount.getAccount().maskedAccountNumber, callback.context, "0.00", callback.listener);
                    return;
                }
                callback.clFunctions.requestCredential(callback.vpaAccount, callback.payload, responseBody.getNpciKey(), callback.flowType, callback.payeeVpa, callback.payeeName, callback.payeeAccount, callback.context, callback.amount, callback.listener);
            } catch (Exception e) {
                onFailure(call, e);
            }
        } else {
            onFailure(call, new Throwable(response.message()));
        }
    }
}
