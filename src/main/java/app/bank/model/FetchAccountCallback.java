/*
 * Handles the account-fetch result for BankSelectionViewModel. A body is stored in fetchedAccount
 * and reported through visibility: -1 when it lists no accounts, View.GONE otherwise. A missing
 * body shows the response message as a long toast. An error sets visibility to -2.
 */
package app.bank.model;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.account.link.AccountService;

import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.commonmodel.ResponseModel;

public final class FetchAccountCallback
        implements AccountService.FetchAccountListener {

    public final FragmentActivity activity;

    public final BankSelectionViewModel viewModel;

    public FetchAccountCallback(BankSelectionViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseModel<FetchAccountResponse> responseModel) {
        if (responseModel.getResponseBody() != null) {
            FetchAccountResponse responseBody = responseModel.getResponseBody();
            viewModel.fetchedAccount = responseBody;
            // stream().count() equals the list size, and only zero selects -1.
            long count = responseBody.getAccounts().stream().count();
            if (count == 0) {
                viewModel.visibility.setValue(-1);
            } else {
                viewModel.visibility.setValue(View.GONE);
            }
            return;
        }

        // The view model is untouched on this path, so fetchedAccount keeps any earlier value.
        Toast.makeText(
                activity,
                responseModel.getResponseMessage(),
                Toast.LENGTH_LONG
        ).show();
    }

    @Override
    public void onError(Throwable throwable) {
        viewModel.visibility.setValue(-2);
    }

}
