/*
 * On a 2xx reply, stores the NpciToken in the shared NpciCLFunctions and in preferences under
 * "NPCI_TOKEN". It then saves the result of Utility.addDaysToNow("31") under
 * "NPCI_TOKEN_EXPIRY_DATE" and runs registerApp2 and sendTokenRequest in that order. The handler
 * is kept as an NpciTokenHandler and cast back to NpciCallbackHandler for its functions and
 * context. A non-2xx reply changes nothing.
 */
package api.callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.LoginFlow.setupipin.model.ResponseGetToken;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.NpciCLFunctions.NpciCallbackHandler;
import com.bravevex.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TokenCallback implements Callback<ResponseModel<ResponseGetToken>> {

    public final PaymentApi.NpciTokenHandler handler;

    public TokenCallback(NpciCallbackHandler npciCallbackHandler) {
        this.handler = npciCallbackHandler;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseGetToken>> call, Throwable th) {
        // Failures are ignored.
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseGetToken>> call, Response<ResponseModel<ResponseGetToken>> response) {
        if (response.isSuccessful()) {
            NpciCallbackHandler callbackHandler = (NpciCallbackHandler) this.handler;
            ResponseModel<ResponseGetToken> responseModel = response.body();
            // The steps run in order, and any exception silently stops the rest. For example, if
            // registerApp2 throws, the token and expiry stay saved but sendTokenRequest never
            // runs.
            try {
                ResponseGetToken responseBody = responseModel.getResponseBody();
                callbackHandler.functions.token = responseBody.getNpciToken();
                // The token is read back from functions, so preferences get the same value the
                // shared object now holds.
                String token = callbackHandler.functions.token;
                Context context = callbackHandler.context;
                Utility.putPrefString(context, "NPCI_TOKEN", token);
                String addDaysToNow = Utility.addDaysToNow("31");
                Context context2 = callbackHandler.context;
                Utility.putPrefString(context2, "NPCI_TOKEN_EXPIRY_DATE", addDaysToNow);
                callbackHandler.functions.registerApp2();
                NpciCLFunctions functions = callbackHandler.functions;
                FragmentActivity context3 = callbackHandler.context;
                // Passes "no" as the second argument and null for all the rest.
                functions.sendTokenRequest(context3, "no", null, null, null, null, null, null, null, null);
            } catch (Exception e) {
            }
        } else {
            new Throwable(response.message());
        }
    }
}
