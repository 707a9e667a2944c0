/*
 * Loads banners through Retrofit and reports the outcome in three LiveData fields: loadingState
 * holds a View visibility constant, bannerData holds the reply and errorMessage holds a failure
 * text. fetchBanners shows loading, builds a new Retrofit client on every call with
 * ConstantMethods.lastMessage as its token, and queues the call with a BannerCallback that wraps a
 * BannerListener.
 */
package banner2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.banner.BannerCallback;
import app.banner.BannerCallbacks;

import com.bravevex.OnBoardingFlow.banner.model.BannerRequestBody;
import com.bravevex.OnBoardingFlow.banner.model.BannerResponse;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;

public final class BannerViewModel extends ViewModel {
    public BannerCallbacks bannerService;
    public MutableLiveData<Integer> loadingState;
    public MutableLiveData<BannerResponse> bannerData;
    public MutableLiveData<String> errorMessage;

    public BannerViewModel()

    {
        this.loadingState = new MutableLiveData<>();
        bannerData = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();

        // Starts hidden, so nothing shows as loading before fetchBanners runs.
        this.loadingState.setValue(View.INVISIBLE);

        this.bannerService = new BannerCallbacks();
    }

    public final void fetchBanners(Context context, BannerRequestBody requestObj)
    {
        // Uses setValue, so fetchBanners must be called on the main thread.
        loadingState.setValue(View.VISIBLE);

        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                .create(YesPayApi.class)
                .getBanner(requestObj)
                .enqueue(new BannerCallback(new BannerListener()));

    }

    /** Reports a banner reply to this view model; BannerCallback posts a body to bannerData itself. */
    public final class BannerListener implements BannerCallbacks.Listener {
        public final BannerViewModel outer = BannerViewModel.this;

        /**
         * Uses setValue, so it must run on the main thread, where RetrofitFactory sends Retrofit
         * callbacks. It also hides the loading state again.
         */
        public void onError(Throwable error) {
            errorMessage.setValue("Banner Failure: " + error.getLocalizedMessage());
            loadingState.setValue(View.INVISIBLE);
        }
    }
}
