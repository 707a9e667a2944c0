package api.callbacks;

import app.accountlink.callbacks.CardVerifyViewModel;
import com.bravevex.LoginFlow.myaccounts.model.ResponseChkBal;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes balance-check results into the owning CardVerifyViewModel's loaderVisibility,
 * errorMessage and balanceResponse.
 */
public final class BalanceCallback implements Callback<ResponseModel<ResponseChkBal>> {
    public final PaymentApi.PublicKeyHandler listener;

    /**
     * The field is typed as PaymentApi.PublicKeyHandler but only ever holds a
     * BalanceResultHandler, so the casts below always succeed.
     */
    public BalanceCallback(CardVerifyViewModel.BalanceResultHandler balanceResultHandler) {
        this.listener = balanceResultHandler;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseChkBal>> call, Throwable th) {
        // this$0 is the CardVerifyViewModel that owns the handler
        CardVerifyViewModel.BalanceResultHandler handler = (CardVerifyViewModel.BalanceResultHandler) this.listener;
        handler.this$0.loaderVisibility.setValue(4);
        handler.this$0.errorMessage.setValue(th.getLocalizedMessage());
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseChkBal>> call, Response<ResponseModel<ResponseChkBal>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseChkBal> model = response.body();
            CardVerifyViewModel.BalanceResultHandler handler = (CardVerifyViewModel.BalanceResultHandler) this.listener;
            try {
                String responseMessage = model.getResponseMessage();
                // A body with status "ERROR" posts its message and any other status posts the
                // body. A null body or status throws into the catch, which still passes 8 to the
                // loader.
                if (model.getResponseStatus().equals("ERROR")) {
                    handler.this$0.errorMessage.setValue(responseMessage);
                } else {
                    handler.this$0.balanceResponse.setValue(model.getResponseBody());
                }
                handler.this$0.loaderVisibility.setValue(8);
            } catch (Exception e) {
                handler.this$0.loaderVisibility.setValue(8);
            }
        } else {
            // Non-2xx replies pass 4 to the loader, as onFailure does, and post the HTTP status
            // message as the error.
            Throwable error = new Throwable(response.message());
            CardVerifyViewModel.BalanceResultHandler handler = (CardVerifyViewModel.BalanceResultHandler) this.listener;
            handler.this$0.loaderVisibility.setValue(4);
            handler.this$0.errorMessage.setValue(error.getLocalizedMessage());
        }
    }
}
