/*
 * Writes the reply into the handler's deleteResult. A successful HTTP response counts as success
 * only when its body carries code YPNXT000. Any other successful reply hides the spinner, shows a
 * long toast, and leaves deleteResult unchanged. A transport failure or non-2xx status writes null
 * with no toast. Every path hides progressState.
 */
package teldavo.callback;

import android.view.View;
import android.widget.Toast;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.UpiViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that publishes verifiedResponse. The listener must be a
 * UpiViewModel.ToastHandler, whose context shows the toast.
 */
public final class UpiToastCallback implements Callback<ResponseModel<UpiModel>> {
    /**
     * Declared as UpiToastListener, but the constructor only accepts a ToastHandler, so the casts
     * below succeed.
     */
    public final UpiCallbackContracts.UpiToastListener listener;

    public UpiToastCallback(UpiViewModel.ToastHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiToastListener callback = this.listener;
        ((UpiViewModel.ToastHandler) callback).outer.deleteResult.setValue(null);
        ((UpiViewModel.ToastHandler) callback).outer.progressState.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiToastListener callback = this.listener;
            ResponseModel<UpiModel> responseModel = response.body();
            UpiViewModel.ToastHandler delegate = (UpiViewModel.ToastHandler) callback;
            // The code is compared without regard to case, so "ypnxt000" is accepted. A null body
            // or a code such as "YPNXT001" falls to the toast branch.
            if (responseModel != null && "YPNXT000".equalsIgnoreCase(responseModel.getResponseCode())) {
                delegate.outer.deleteResult.setValue(responseModel);
                delegate.outer.progressState.setValue(View.INVISIBLE);
            } else {
                // This branch never writes deleteResult, so observers keep the previous value
                // rather than getting null.
                delegate.outer.progressState.setValue(View.INVISIBLE);
                Toast.makeText(delegate.context, delegate.context.getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_LONG).show();
            }
        } else {
            UpiCallbackContracts.UpiToastListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((UpiViewModel.ToastHandler) callback).outer.deleteResult.setValue(null);
            ((UpiViewModel.ToastHandler) callback).outer.progressState.setValue(View.INVISIBLE);
        }
    }
}
