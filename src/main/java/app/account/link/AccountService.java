/*
 * Sends account-linking and account-fetch requests through a YesPayApi built by RetrofitFactory,
 * and reports each outcome to a listener the caller supplies. linkAccount stamps the stored
 * registration reference onto the request and hands the reply to AddAccountCallback. fetchAccounts
 * builds its own FetchAccountRequest and judges the reply inline. Both methods enqueue the call
 * and return at once, so results arrive later through exactly one listener method per request.
 */
package app.account.link;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.OnBoardingFlow.linkaccount.model.AddAccountRequest;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountRequest;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.List;

import network3.RetrofitFactory;
import network3.YesPayApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountService {

    /**
     * Implemented by callers of linkAccount; AddAccountCallback calls onSuccess with the reply
     * wrapper or onError with a Throwable.
     */
    public interface AddAccountListener {
        void onSuccess(ResponseModel<AddAccountResponse> response);
        void onError(Throwable t);
    }

    public static void linkAccount(FragmentActivity context, AddAccountRequest request, AddAccountListener listener) {
        // The caller's request object is changed in place, overwriting any registration reference
        // it already held with the value saved under the regReferenceNumber preference.
        request.setRegRefNo(Utility.getPrefString(context, "regReferenceNumber"));
        var retrofit = RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage);
        var service = retrofit.create(YesPayApi.class);
        service.addAccount(request).enqueue(new AddAccountCallback(listener));
    }

    public static void fetchAccounts(Context activity, List codes, String consent, String type,
                                     FetchAccountListener listener) {
        var retrofit = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage);
        var service = retrofit.create(YesPayApi.class);
        var fetchAccountRequest = new FetchAccountRequest();
        fetchAccountRequest.setCodes(codes);
        fetchAccountRequest.setAadhaarConsent(consent);
        // Maps the caller's screen type to the request's account type: creditCard, AddCreditCard
        // and payAmountCreditCard give CREDIT, and CREDIT_LINE gives UPICREDIT. Null or any other
        // value leaves the account type unset, and matching is case-sensitive.
        if (type != null && (type.equals("creditCard") || type.equals("AddCreditCard")
                || type.equals("payAmountCreditCard"))) {
            fetchAccountRequest.setAccountType("CREDIT");
        } else if (type != null && type.equals("CREDIT_LINE")) {
            fetchAccountRequest.setAccountType("UPICREDIT");}
        service.fetchAccount(fetchAccountRequest).enqueue(new Callback<ResponseModel<FetchAccountResponse>>() {
            @Override
            public void onResponse(Call<ResponseModel<FetchAccountResponse>> call, Response<ResponseModel<FetchAccountResponse>> response) {
                // Success needs a 2xx status, a body, and a response code equal to YPNXT000
                // ignoring case. A 2xx body with another code and a status other than ERROR ends
                // in Failed to get any response.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getResponseCode() != null
                        && response.body().getResponseCode().equalsIgnoreCase(ServerResponseCode.YPNXT000.toString()))
                    listener.onSuccess(response.body());
                else if (response.body() != null && response.body().getResponseStatus() != null && response.body().getResponseStatus().equalsIgnoreCase("ERROR")) {
                    // response.message() is the HTTP reason phrase, so the server's own error text
                    // in the body does not reach the listener.
                    Throwable throwable = new Throwable(response.message());
                    listener.onError(throwable);
                } else {
                    Throwable throwable = new Throwable("Failed to get any response");
                    listener.onError(throwable);
                }
            }
            @Override
            public void onFailure(Call<ResponseModel<FetchAccountResponse>> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    public interface FetchAccountListener {
        void onSuccess(ResponseModel<FetchAccountResponse> response);

        void onError(Throwable t);
    }

    /**
     * Empty marker type; BankListCallback stores its listener under it and casts it back to
     * FetchAccountErrorCallback.
     */
    public interface BankSelectionListener {}
}
