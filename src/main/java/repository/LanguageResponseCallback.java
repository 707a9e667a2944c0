package repository;

import com.bravevex.OnBoardingFlow.language.model.LanguageResponse;

import app.language.FailureHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the language list: a 2xx body goes to the view model's languageResponse and
 * ends the loader (4); anything else goes to the handler's onFailure.
 */
public final class LanguageResponseCallback implements Callback<LanguageResponse> {
    public final FailureHandler handler;

    public LanguageResponseCallback(FailureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
        if (response.isSuccessful()) {
            handler.viewModel.loaderVisibility.setValue(4);
            handler.viewModel.languageResponse.setValue(response.body());
        } else {
            handler.onFailure(new Throwable(response.message()));
        }
    }

    @Override
    public void onFailure(Call<LanguageResponse> call, Throwable t) {
        handler.onFailure(t);
    }
}
