/*
 * Forwards the reply of a set-MPIN call to the owning view model without inspecting it. Success
 * posts the whole response to setMpinResult and an error posts null, and both hide the progress
 * indicator first.
 */
package app.accountlink.callbacks;

import android.view.View;
import com.bravevex.LoginFlow.myaccounts.model.ResponseSetMpin;
import com.bravevex.commonmodel.ResponseModel;

import api.callbacks.PaymentApi;

public final class MpinSimpleCallback implements PaymentApi.SetMpinHandler {

    public final CardVerifyViewModel owner;

    public MpinSimpleCallback(CardVerifyViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSetMpin> response) {
        try {
            owner.progressVisibility.setValue(View.INVISIBLE);
            owner.setMpinResult.setValue(response);
        } catch (Exception e) {
            e.getMessage();
            owner.progressVisibility.setValue(View.INVISIBLE);
        }
    }

    @Override
    public void onError() {
        owner.progressVisibility.setValue(View.INVISIBLE);
        owner.setMpinResult.setValue(null);
    }
}
