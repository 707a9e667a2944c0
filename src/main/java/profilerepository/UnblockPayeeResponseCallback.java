package profilerepository;

import android.view.View;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import profileviewmodel.UnblockPayeeResultListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the unblock request: YPNXT000 hands the body to profileRefreshLiveData, which the blocked
 * payees screen takes as "unblocked"; any other code goes to errorMessage. The loader is hidden after
 * either.
 */
public final class UnblockPayeeResponseCallback implements Callback<ResponseModel<ProfileSettingModel>> {
    public final UnblockPayeeResultListener handler;

    public UnblockPayeeResponseCallback(UnblockPayeeResultListener handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        handler.onError();
    }

    @Override
    public void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        ResponseModel<ProfileSettingModel> model = response.body();
        if (!response.isSuccessful() || model == null) {
            handler.onError();
            return;
        }
        if ("YPNXT000".equalsIgnoreCase(model.getResponseCode())) {
            handler.viewModel.profileRefreshLiveData.setValue(model.getResponseBody());
        } else {
            handler.viewModel.errorMessage.setValue(model.getResponseMessage());
        }
        handler.viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }
}
