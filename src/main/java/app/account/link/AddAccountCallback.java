/*
 * Turns Retrofit's add-account reply into one call on an AccountService.AddAccountListener. Unlike
 * fetchAccounts, it checks neither the HTTP status nor the server's response code.
 */
package app.account.link;

import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.commonmodel.ResponseModel;

public final class AddAccountCallback implements retrofit2.Callback<ResponseModel<AddAccountResponse>> {

    public final AccountService.AddAccountListener listener;

    public AddAccountCallback(AccountService.AddAccountListener listener) {
        this.listener = listener;
    }

        @Override
        public void onFailure(retrofit2.Call<ResponseModel<AddAccountResponse>> call, Throwable t) {
            // Transport failures, such as no connection, pass Retrofit's Throwable through
            // unchanged.
            listener.onError(t);
        }

        /**
         * A non-null body counts as success unless its status is ERROR. Retrofit leaves body() null for non-2xx replies, so
         * those end in "Null body from server".
         */
        @Override
        public void onResponse(retrofit2.Call<ResponseModel<AddAccountResponse>> call, retrofit2.Response<ResponseModel<AddAccountResponse>> response) {
            // A null status also counts as success, since the literal's equalsIgnoreCase(null) is
            // false.
            if (response.body() != null && !"ERROR".equalsIgnoreCase(response.body().getResponseStatus())) {
                listener.onSuccess(response.body());
            } else if (response.body() != null && response.body().getResponseStatus() != null && response.body().getResponseStatus().equalsIgnoreCase("ERROR")) {
                // The error text is the HTTP reason phrase, not a message taken from the body.
                var throwable = new Throwable(response.message());
                listener.onError(throwable);
            } else {
                var throwable = new Throwable("Null body from server");
                listener.onError(throwable);
            }
        }
    }
