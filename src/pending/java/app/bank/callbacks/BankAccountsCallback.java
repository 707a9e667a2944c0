package app.bank.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;

import app.accountlink.callbacks.AccountLinkFragment.AccountsListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the linked-accounts request. Results go to the owning screen's loaderVisibility and
 * vpaAccounts.
 */
public final class BankAccountsCallback implements Callback<ResponseModel<ArrayList<VpaBankAccount>>> {
    public final CallbackContracts.AccountsViewContract target;

    /**
     * The field is typed to an empty contract, but only an AccountsListener is ever stored, so the
     * casts below always succeed.
     */
    public BankAccountsCallback(AccountsListener target) {
        this.target = target;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Response<ResponseModel<ArrayList<VpaBankAccount>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<VpaBankAccount>> model = response.body();
            AccountsListener listener = (AccountsListener) target;
            try {
                // The loader is updated before the body is read. A null body throws at
                // getResponseStatus(), is caught, and leaves vpaAccounts untouched.
                listener.this$0.loaderVisibility.setValue(4);
                model.getResponseStatus();
                listener.this$0.vpaAccounts.setValue(model.getResponseBody());
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            new Throwable(response.message());
            AccountsListener listener = (AccountsListener) target;
            // An HTTP error and a transport failure end the same way: 4 (the value of
            // View.INVISIBLE) and a null list.
            listener.this$0.loaderVisibility.setValue(4);
            listener.this$0.vpaAccounts.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Throwable t) {
        AccountsListener listener = (AccountsListener) target;
        listener.this$0.loaderVisibility.setValue(4);
        listener.this$0.vpaAccounts.setValue(null);
    }
}
