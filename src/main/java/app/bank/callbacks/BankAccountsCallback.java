package app.bank.callbacks;

import android.view.View;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;

import app.accountlink.callbacks.CardVerifyViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the linked-accounts request. Results go to the CardVerifyViewModel's progressVisibility
 * and vpaAccounts.
 */
public final class BankAccountsCallback implements Callback<ResponseModel<ArrayList<VpaBankAccount>>> {
    public final CardVerifyViewModel viewModel;

    public BankAccountsCallback(CardVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Response<ResponseModel<ArrayList<VpaBankAccount>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<VpaBankAccount>> model = response.body();
            try {
                // The loader is updated before the body is read. A null body throws at
                // getResponseStatus(), is caught, and sets vpaAccounts to null.
                viewModel.progressVisibility.setValue(View.INVISIBLE);
                model.getResponseStatus();
                viewModel.vpaAccounts.setValue(model.getResponseBody());
            } catch (Exception e) {
                e.getMessage();
                viewModel.vpaAccounts.setValue(null);
            }
        } else {
            new Throwable(response.message());
            // An HTTP error and a transport failure end the same way: View.INVISIBLE
            // and a null list.
            viewModel.progressVisibility.setValue(View.INVISIBLE);
            viewModel.vpaAccounts.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Throwable t) {
        viewModel.progressVisibility.setValue(View.INVISIBLE);
        viewModel.vpaAccounts.setValue(null);
    }
}
