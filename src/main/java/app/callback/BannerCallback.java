/*
 * Handles the reply to a banner request through the OverlayCallback held in listener. Every
 * outcome sets loaderVisibility to 4. A 2xx reply then posts its whole model to banner, with no
 * check of response code or body.
 */
package app.callback;

import com.bravevex.OnBoardingFlow.homepage.model.BannerModel;
import com.bravevex.commonmodel.ResponseModel;

import dorvozo.OverlayCallback;

import retrofit2.Callback;

public final class BannerCallback implements Callback<ResponseModel<BannerModel>> {
    public final CallbackContracts.BannerListener listener;

    /**
     * Takes a OverlayCallback, and the casts below rely on the field holding one.
     */
    public BannerCallback(OverlayCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseModel<BannerModel>> call,
                           retrofit2.Response<ResponseModel<BannerModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<BannerModel> model = response.body();
            OverlayCallback handler = (OverlayCallback) listener;
            // Uses 4 on every outcome, reached through the handler's viewModel.
            handler.viewModel.loaderVisibility.setValue(4);
            // The model is posted as is, so a 2xx reply whose body is null sets banner to null. A
            // reply with a non-success response code reaches banner too.
            handler.viewModel.banner.setValue(model);
        } else {
            new Throwable(response.message());
            ((OverlayCallback) listener).viewModel.loaderVisibility.setValue(4);
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseModel<BannerModel>> call, Throwable t) {
        ((OverlayCallback) listener).viewModel.loaderVisibility.setValue(4);
    }
}
