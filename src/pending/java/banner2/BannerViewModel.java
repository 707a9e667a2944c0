package banner2;

import android.content.Context;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.o0_2;

import app.banner.BannerCallback;
import app.banner.BannerCallbacks;

import com.bravevex.OnBoardingFlow.banner.model.BannerRequestBody;
import com.bravevex.OnBoardingFlow.banner.model.BannerResponse;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;

public final class BannerViewModel extends o0_2 {
    public BannerCallbacks bannerService;
    public c0_2<Integer> loadingState;
    public c0_2<BannerResponse> bannerData;
    public c0_2<String> errorMessage;

    public BannerViewModel()

    {
        this.loadingState = new c0_2<>();
        bannerData = new c0_2<>();
        this.errorMessage = new c0_2<>();

        this.loadingState.k(4);

        this.bannerService = new BannerCallbacks();
    }

    public final void fetchBanners(Context context, BannerRequestBody requestObj)
    {
        loadingState.k(4);

        BannerCallbacks.Listener listener = new BannerCallbacks.Listener() {
            @Override
            public void onFailure(Throwable error) {

                errorMessage.k("Banner Failure: " + error.getLocalizedMessage());

                loadingState.k(4);

            }
        };

        RetrofitFactory.createRetrofit(context, ConstantMethods.accessToken)
                .create(YesPayApi.class)
                .getBanners(requestObj)
                .enqueue(new BannerCallback(listener));

    }
}
