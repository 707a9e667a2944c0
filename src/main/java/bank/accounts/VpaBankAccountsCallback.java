/*
 * Receives the reply to a Retrofit call for a list of VPA bank accounts and writes it into the
 * view model held by its listener. Retrofit calls onResponse for any HTTP reply, error codes
 * included, and onFailure only when no reply arrives. Each of the three paths first sets
 * progressVisibility to INVISIBLE and then sets accounts: to the response body on a 2xx code, and
 * to null otherwise.
 */
package bank.accounts;

import android.view.View;
import app.accounts2.AccountsViewModelListener;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VpaBankAccountsCallback implements Callback<ResponseModel<ArrayList<VpaBankAccount>>> {

    /**
     * Declared as the empty contract interface, so every use casts it to
     * app.accounts2.AccountsViewModelListener to reach viewModel.
     */
    public final VpaAccountsContract.AccountsListener listener;

    /**
     * The parameter is an AccountsViewModelListener, so the casts back to that type in both
     * callbacks succeed for any instance built here.
     */
    public VpaBankAccountsCallback(AccountsViewModelListener listener){ this.listener = listener; }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Throwable t) {

        AccountsViewModelListener listener = (AccountsViewModelListener) this.listener;
        // A network failure posts null to accounts, so observers must treat null as a failed
        // load.
        listener.viewModel.progressVisibility.setValue(View.INVISIBLE);
        listener.viewModel.accounts.setValue(null);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Response<ResponseModel<ArrayList<VpaBankAccount>>> response) {

        // isSuccessful means a 2xx status; even then body() can be null, for example on a 204
        // reply, and that null reaches accounts.
        if (response.isSuccessful()){

            VpaAccountsContract.AccountsListener contractListener = this.listener;
            ResponseModel<ArrayList<VpaBankAccount>> body = response.body();
            AccountsViewModelListener listener = (AccountsViewModelListener) contractListener;
            try {

                listener.viewModel.progressVisibility.setValue(View.INVISIBLE);
                listener.viewModel.accounts.setValue(body);
            }
            catch (Exception e) {
                // Any exception thrown by either setValue is caught and dropped, so onResponse
                // returns normally.
                e.getMessage();
            }
        }
        else{

            VpaAccountsContract.AccountsListener contractListener = this.listener;
            new Throwable(response.message());
            AccountsViewModelListener listener = (AccountsViewModelListener) contractListener;
            listener.viewModel.progressVisibility.setValue(View.INVISIBLE);
            listener.viewModel.accounts.setValue(null);
        }
    }
}
