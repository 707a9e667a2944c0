/*
 * Handles the reply to a consent request by casting listener back to DorvoZoConsentHandler and
 * writing to its viewModel. A 2xx reply first sets loaderVisibility to 8 and then posts the model
 * to dorvoZoConsent. A non-2xx reply or a failure only sets loaderVisibility to 8.
 */
package app.callback;

import dorvozo.DorvoZoConsentHandler;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.dorvoZo.model.DorvoZoConsentResponse;

import retrofit2.Callback;

/**
 * There is no response code check, so any 2xx model goes to dorvoZoConsent, even a null one.
 */
public final class DorvoZoConsentCallback implements Callback<ResponseModel<DorvoZoConsentResponse>> {
    /**
     * Holds the DorvoZoConsentHandler given to the constructor under the listener interface type,
     * and each method casts it back before reaching viewModel.
     */
    public final CallbackContracts.DorvoZoConsentListener listener;

    public DorvoZoConsentCallback(DorvoZoConsentHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseModel<DorvoZoConsentResponse>> call,
                           retrofit2.Response<ResponseModel<DorvoZoConsentResponse>> response) {
        if (response.isSuccessful()) {
            ResponseModel<DorvoZoConsentResponse> model = response.body();
            DorvoZoConsentHandler handler = (DorvoZoConsentHandler) listener;
            handler.viewModel.loaderVisibility.setValue(8);
            handler.viewModel.dorvoZoConsent.setValue(model);
        } else {
            new Throwable(response.message());
            ((DorvoZoConsentHandler) listener).viewModel.loaderVisibility.setValue(8);
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseModel<DorvoZoConsentResponse>> call, Throwable t) {
        ((DorvoZoConsentHandler) listener).viewModel.loaderVisibility.setValue(8);
    }
}
