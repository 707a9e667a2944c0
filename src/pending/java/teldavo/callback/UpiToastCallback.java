package teldavo.callback;

import android.widget.Toast;

import com.yesbank.yespaynext.R;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.TeldaVoViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that publishes verifiedResponse. The listener must be a
 * TeldaVoViewModel.ToastHandler, whose context shows the toast.
 */
public final class UpiToastCallback implements Callback<ResponseModel<UpiModel>> {
    public final UpiCallbackContracts.UpiToastListener listener;

    public UpiToastCallback(TeldaVoViewModel.ToastHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiToastListener callback = this.listener;
        ((TeldaVoViewModel.ToastHandler) callback).outer.verifiedResponse.setValue(null);
        ((TeldaVoViewModel.ToastHandler) callback).outer.loadingState.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        // A 2xx status is not enough: only responseCode YPNXT000, ignoring case, publishes
        // verifiedResponse. Any other code leaves verifiedResponse unchanged and shows a long
        // toast instead.
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiToastListener callback = this.listener;
            ResponseModel<UpiModel> responseModel = response.body();
            TeldaVoViewModel.ToastHandler delegate = (TeldaVoViewModel.ToastHandler) callback;
            if (responseModel.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                delegate.outer.verifiedResponse.setValue(responseModel);
                delegate.outer.loadingState.setValue(4);
            } else {
                delegate.outer.loadingState.setValue(4);
                Toast.makeText(delegate.context, delegate.context.getString(R.string.something_went_wrong_please_try_again), 1).show();
            }
        } else {
            UpiCallbackContracts.UpiToastListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((TeldaVoViewModel.ToastHandler) callback).outer.verifiedResponse.setValue(null);
            ((TeldaVoViewModel.ToastHandler) callback).outer.loadingState.setValue(4);
        }
    }
}
