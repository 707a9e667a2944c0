/*
 * Writes the outcome of a pin or unpin call into the handler's view model: the new pin state on
 * success, an error message otherwise. On every path, failures included, it also writes 8 into
 * loadingState.
 */
package callback;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import transactionviewmodel.PinStatusHandler;

/**
 * Reply of recent-payee/pin. On success pinStatus gets the payee's new state: "Y" when it was "N"
 * (now pinned), otherwise "N".
 */
public final class PinUnpinCallback implements Callback<ResponseModel<String>> {
    public final PinStatusHandler handler;

    public PinUnpinCallback(PinStatusHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        ResponseModel<String> model = response.body();
        if (model != null && "YPNXT000".equals(model.getResponseCode())) {
            // The new state comes from the payee's old one. An old "N" (any case) gives "Y"; "Y",
            // any other value or a missing payee gives "N".
            String current = handler.viewModel.payee != null ? handler.viewModel.payee.getPinStatus() : null;
            handler.viewModel.pinStatus.setValue("N".equalsIgnoreCase(current) ? "Y" : "N");
        } else {
            handler.viewModel.errorMessage.setValue(model != null ? model.getResponseMessage() : response.message());
        }
        handler.viewModel.loadingState.setValue(8);
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
        handler.viewModel.errorMessage.setValue(t.getLocalizedMessage());
        handler.viewModel.loadingState.setValue(8);
    }
}
