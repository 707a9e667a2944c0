/*
 * Posts the outcome of an add-account request to the owning view model. Each path first hides the
 * progress indicator. addAccountResult then gets either the response body tagged with the account
 * type of the request's first account, or null when the call errors or the body cannot be tagged.
 */
package app.accountlink.callbacks;

import android.view.View;
import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.OnBoardingFlow.linkaccount.model.AddAccountRequest;
import com.bravevex.commonmodel.ResponseModel;

import app.account.link.AccountService;

public final class AddAccountCallback implements AccountService.AddAccountListener {

    public final CardVerifyViewModel owner;
    /**
     * Kept only so the reply can be tagged with the account type that was sent.
     */
    public final AddAccountRequest request;

    public AddAccountCallback(CardVerifyViewModel owner, AddAccountRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseModel<AddAccountResponse> response) {
        try {
            owner.progressVisibility.setValue(View.INVISIBLE);
            response.getResponseStatus();
            // If the request has no accounts or the body is null, the exception is caught below
            // and a null result is posted, as in onError.
            response.getResponseBody().setSelectedType(request.getAccounts().get(0).getAccountType());
            // Observers receive the same body object tagged just above, so selectedType is already
            // set when they see it.
            owner.addAccountResult.setValue(response.getResponseBody());
        } catch (Exception e) {
            e.getMessage();
            owner.addAccountResult.setValue(null);
        }
    }

    @Override
    public void onError(Throwable t) {
        owner.progressVisibility.setValue(View.INVISIBLE);
        owner.addAccountResult.setValue(null);
    }
}
