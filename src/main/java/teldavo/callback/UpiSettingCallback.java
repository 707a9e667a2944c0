/*
 * Writes the setting reply into the handler's view model. A successful response's body goes to
 * updateResult. A network failure or error status writes null. Every path ends by hiding
 * progressState, after the result is set. setValue assumes Retrofit delivers callbacks on the main
 * thread.
 */
package teldavo.callback;

import android.view.View;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.SettingHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiSettingCallback implements Callback<ResponseModel<UpiModel>> {
    /**
     * Declared as UpiSettingListener, but the constructor only accepts a SettingHandler, and every
     * branch casts back to that type.
     */
    public final UpiCallbackContracts.UpiSettingListener listener;

    public UpiSettingCallback(SettingHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiSettingListener callback = this.listener;
        ((SettingHandler) callback).viewModel.updateResult.setValue(null);
        ((SettingHandler) callback).viewModel.progressState.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiSettingListener callback = this.listener;
            // This can be null for a successful reply with no content. Observers of updateResult
            // then see null, as on failure.
            ResponseModel<UpiModel> responseModel = response.body();
            ((SettingHandler) callback).viewModel.updateResult.setValue(responseModel);
            ((SettingHandler) callback).viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            UpiCallbackContracts.UpiSettingListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((SettingHandler) callback).viewModel.updateResult.setValue(null);
            ((SettingHandler) callback).viewModel.progressState.setValue(View.INVISIBLE);
        }
    }
}
