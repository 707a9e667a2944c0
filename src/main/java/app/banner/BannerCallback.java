/*
 * Routes a Retrofit banner response into the view model's BannerListener. A successful HTTP
 * response stores the body, which may be null, in the listener's outer bannerData and then hides
 * loading. Non-success HTTP statuses and transport failures both end in the listener's onError.
 */
package app.banner;

import android.view.View;
import banner2.BannerViewModel;

import com.bravevex.OnBoardingFlow.banner.model.BannerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BannerCallback implements Callback<BannerResponse> {
    public final BannerCallbacks.Listener listener;

    public BannerCallback(BannerViewModel.BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        if (response.isSuccessful()) {
            // The cast holds because the only constructor takes a BannerViewModel.BannerListener
            // and the final field is set nowhere else.
            BannerViewModel.BannerListener listener = (BannerViewModel.BannerListener) this.listener;
            BannerResponse body = response.body();
            listener.outer.bannerData.setValue(body);
            // The data is stored before loading is hidden, so observers already have the banner
            // when the spinner goes.
            listener.outer.loadingState.setValue(View.INVISIBLE);
        } else {
            BannerViewModel.BannerListener listener2 = (BannerViewModel.BannerListener) this.listener;
            String message = response.message();
            // The HTTP status message is wrapped in a plain Throwable, so onError handles it like
            // a network failure.
            listener2.onError(new Throwable(message));
        }
    }

    @Override
    public final void onFailure(Call<BannerResponse> call, Throwable t) {
        ((BannerViewModel.BannerListener) this.listener).onError(t);
    }
}
