/*
 * Serves both payee calls that answer with ResponseSavePayee. Each constructor sets exactly one of
 * the two callback fields and leaves the other null. Every branch tests saveCallback first to
 * choose which one to notify.
 */
package repository;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands a payee reply (save-payee or verify-vpa) on; HTTP errors and failures go to onFailure. */
public final class SavePayeeResponseHandler implements Callback<ResponseModel<ResponseSavePayee>> {
    public final PayeeRepository.SavePayeeCallback saveCallback;
    public final PayeeRepository.VerifyVpaCallback verifyCallback;

    public SavePayeeResponseHandler(PayeeRepository.SavePayeeCallback callback) {
        this.saveCallback = callback;
        // The constructor argument must not be null, because onResponse and onFailure call
        // verifyCallback without a check whenever saveCallback is null.
        this.verifyCallback = null;
    }

    public SavePayeeResponseHandler(PayeeRepository.VerifyVpaCallback callback) {
        this.saveCallback = null;
        this.verifyCallback = callback;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSavePayee>> call, Response<ResponseModel<ResponseSavePayee>> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (saveCallback != null) {
                saveCallback.onSuccess(response.body());
            } else {
                verifyCallback.onSuccess(response.body());
            }
        } else {
            // HTTP errors and empty bodies go through this class's own onFailure with the status
            // message, so both failure paths share one callback choice.
            onFailure(call, new Throwable(response.message()));
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSavePayee>> call, Throwable t) {
        if (saveCallback != null) {
            saveCallback.onFailure(t);
        } else {
            verifyCallback.onFailure(t);
        }
    }
}
