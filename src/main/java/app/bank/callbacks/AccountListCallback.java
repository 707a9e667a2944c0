package app.bank.callbacks;

import android.view.View;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;

import app.accountlink.callbacks.LinkAccountCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same flow as BankAccountsCallback, but the whole ResponseModel goes to accountsResult, not
 * just its body.
 */
public final class AccountListCallback implements Callback<ResponseModel<ArrayList<VpaBankAccount>>> {
    public final CallbackContracts.AccountListContract target;

    /**
     * Only a LinkAccountCallback is ever stored in the field, so the casts below always succeed.
     */
    public AccountListCallback(LinkAccountCallback target) {
        this.target = target;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Response<ResponseModel<ArrayList<VpaBankAccount>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<VpaBankAccount>> model = response.body();
            LinkAccountCallback callback = (LinkAccountCallback) target;
            try {
                // The loader value (progressVisibility) is passed first, so a null body, which throws on the next line,
                // still reaches it. accountsResult then receives null.
                callback.owner.progressVisibility.setValue(View.INVISIBLE);
                model.getResponseStatus();
                callback.owner.accountsResult.setValue(model);
            } catch (Exception e) {
                e.getMessage();
                callback.owner.accountsResult.setValue(null);
            }
        } else {
            new Throwable(response.message());
            LinkAccountCallback callback = (LinkAccountCallback) target;
            // On an HTTP error or a failure, accountsResult receives null, so its observer
            // must handle null.
            callback.owner.progressVisibility.setValue(View.INVISIBLE);
            callback.owner.accountsResult.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<VpaBankAccount>>> call, Throwable t) {
        LinkAccountCallback callback = (LinkAccountCallback) target;
        callback.owner.progressVisibility.setValue(View.INVISIBLE);
        callback.owner.accountsResult.setValue(null);
    }
}
