package app.callback;

import com.bravevex.OnBoardingFlow.homepage.model.BannerModel;
import com.bravevex.commonmodel.ResponseModel;

import dorvozo.BannerActivityHandler;

import retrofit2.Callback;

public final class BannerCallback implements Callback<ResponseModel<BannerModel>> {
    public final CallbackContracts.BannerListener listener;

    /**
     * Takes a BannerActivityHandler, and the casts below rely on the field holding one.
     */
    public BannerCallback(BannerActivityHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseModel<BannerModel>> call,
                           retrofit2.Response<ResponseModel<BannerModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<BannerModel> model = response.body();
            BannerActivityHandler handler = (BannerActivityHandler) listener;
            // Uses 4 on every outcome, reached through the handler's viewModel.
            handler.viewModel.loaderVisibility.setValue(4);
            // The model is forwarded unchecked, even when it is null.
            handler.viewModel.banner.setValue(model);
        } else {
            new Throwable(response.message());
            ((BannerActivityHandler) listener).viewModel.loaderVisibility.setValue(4);
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseModel<BannerModel>> call, Throwable t) {
        ((BannerActivityHandler) listener).viewModel.loaderVisibility.setValue(4);
    }
}
