/*
 * Handles AccountService fetch-account results for a CardVerifyViewModel. Either outcome hides
 * progress first; a success then publishes the response body, and a failure publishes the error
 * text.
 */
package app.accountlink.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.account.link.AccountService;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.commonmodel.ResponseModel;

public final class FetchAccountCallback implements AccountService.FetchAccountListener {

    public final CardVerifyViewModel viewModel;
    public final FragmentActivity activity;

    public FetchAccountCallback(CardVerifyViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseModel<FetchAccountResponse> fetchAccountResponseResponseModel) {
        viewModel.progressVisibility.setValue(View.INVISIBLE);
        // A success without a body leaves fetchAccountResult untouched and shows the server
        // message as a long toast on the activity instead.
        if (fetchAccountResponseResponseModel.getResponseBody() != null)
            viewModel.fetchAccountResult.setValue(fetchAccountResponseResponseModel.getResponseBody());
        else
            Toast.makeText(activity, fetchAccountResponseResponseModel.getResponseMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable t) {
        viewModel.progressVisibility.setValue(View.INVISIBLE);
        // getLocalizedMessage can return null, so errorMessage may be set to null.
        viewModel.errorMessage.setValue(t.getLocalizedMessage());
    }
}
