/*
 * Handles the reply to a home banner request through the HomeBannerHandler held in listener. Every
 * outcome sets loaderVisibility to 8, and a 2xx reply then posts its model to homeBanner with no
 * check of response code or body.
 */
package app.callback;

import dorvozo.HomeBannerHandler;

import com.bravevex.OnBoardingFlow.homepage.model.BannerModel;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same shape as BannerCallback, but it uses 8 on every outcome.
 */
public final class HomeBannerCallback implements Callback<ResponseModel<BannerModel>> {
    /**
     * Set only by the constructor, so it holds a HomeBannerHandler and every cast below succeeds.
     */
    public final CallbackContracts.HomeBannerListener listener;

    public HomeBannerCallback(HomeBannerHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseModel<BannerModel>> call, Response<ResponseModel<BannerModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<BannerModel> model = response.body();
            HomeBannerHandler handler = (HomeBannerHandler) listener;
            handler.viewModel.loaderVisibility.setValue(8);
            // Runs after the loader update, so loaderVisibility already reads 8 when homeBanner
            // changes.
            handler.viewModel.homeBanner.setValue(model);
        } else {
            new Throwable(response.message());
            ((HomeBannerHandler) listener).viewModel.loaderVisibility.setValue(8);
        }
    }

    @Override
    public final void onFailure(Call<ResponseModel<BannerModel>> call, Throwable t) {
        ((HomeBannerHandler) listener).viewModel.loaderVisibility.setValue(8);
    }
}
