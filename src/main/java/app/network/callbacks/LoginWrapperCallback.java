/*
 * Adapts a Retrofit login call to a registration result. Each outcome hides the view model's
 * loading indicator and then posts to registerResponse: the parsed body when the HTTP status is
 * 2xx, and null when the call fails or the status is anything else. The constructor accepts only a
 * LoginViewModelListener, so the casts back from the marker type in each handler match the stored
 * object.
 */
package app.network.callbacks;

import android.view.View;
import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.commonmodel.ResponseModel;

import registration.viewmodel.LoginViewModelListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginWrapperCallback implements Callback<ResponseModel<ResponseBodyLogin>> {

    public final CallbackContracts.ResultListener delegate;

    public LoginWrapperCallback(LoginViewModelListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseBodyLogin>> call, Throwable t) {
        LoginViewModelListener listener = (LoginViewModelListener) delegate;
        listener.viewModel.loadingState.setValue(View.INVISIBLE);
        listener.viewModel.registerResponse.setValue(null);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseBodyLogin>> call,
                           Response<ResponseModel<ResponseBodyLogin>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseBodyLogin> model = response.body();
            LoginViewModelListener listener = (LoginViewModelListener) delegate;
            try {
                listener.viewModel.loadingState.setValue(View.INVISIBLE);
                // If setting the value throws, the exception is swallowed; the indicator may
                // already be hidden while no result reaches registerResponse.
                listener.viewModel.registerResponse.setValue(model);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            Throwable error = new Throwable(response.message());
            LoginViewModelListener listener = (LoginViewModelListener) delegate;
            listener.viewModel.loadingState.setValue(View.INVISIBLE);
            listener.viewModel.registerResponse.setValue(null);
        }
    }
}
