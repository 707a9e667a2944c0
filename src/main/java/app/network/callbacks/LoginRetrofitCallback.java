/*
 * Adapts a Retrofit login call to a LoginViewModel. Every outcome hides the loading indicator and
 * then posts to loginResponse: the parsed body on an HTTP 2xx status, and null on a failed call or
 * any other status. The constructor accepts only LoginViewModel.LoginCallbackImpl, so each handler
 * can cast the stored delegate back to reach its viewModel.
 */
package app.network.callbacks;

import android.view.View;
import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.commonmodel.ResponseModel;

import registration.viewmodel.LoginViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginRetrofitCallback implements Callback<ResponseModel<ResponseBodyLogin>> {

    public final CallbackContracts.LoginListener delegate;

    public LoginRetrofitCallback(LoginViewModel.LoginCallbackImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseBodyLogin>> call, Throwable t) {
        LoginViewModel viewModel = ((LoginViewModel.LoginCallbackImpl) delegate).viewModel;
        viewModel.loadingState.setValue(View.INVISIBLE);
        viewModel.loginResponse.setValue(null);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseBodyLogin>> call,
                           Response<ResponseModel<ResponseBodyLogin>> response) {
        if (response.isSuccessful()) {
            // Retrofit may return a null body even for a 2xx status; in that case null is posted,
            // just as on failure.
            ResponseModel<ResponseBodyLogin> model = response.body();
            LoginViewModel viewModel = ((LoginViewModel.LoginCallbackImpl) delegate).viewModel;
            try {
                viewModel.loadingState.setValue(View.INVISIBLE);
                viewModel.loginResponse.setValue(model);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            Throwable error = new Throwable(response.message());
            LoginViewModel viewModel = ((LoginViewModel.LoginCallbackImpl) delegate).viewModel;
            viewModel.loadingState.setValue(View.INVISIBLE);
            viewModel.loginResponse.setValue(null);
        }
    }
}
