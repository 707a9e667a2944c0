/*
 * Receives the reply to the Aadhar lock request and reports it through the AccountCallback's view
 * model and activity. Every outcome, including a transport failure or a non-2xx reply, sets
 * progressVisibility to INVISIBLE. A 2xx reply whose code matches publishes its body to
 * aadharLockResult, and any other code shows an alert with the server message.
 */
package api.callbacks;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.myaccounts.model.AadharLockResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import app.accountlink.callbacks.AccountCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AadharLockCallback implements Callback<ResponseModel<AadharLockResponse>> {

    /**
     * Gives access to its viewModel for the LiveData updates and to its activity for alerts and
     * strings.
     */
    public final AccountCallback handler;

    public AadharLockCallback(AccountCallback accountCallback) {
        this.handler = accountCallback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<AadharLockResponse>> call, Throwable th) {
        ((AccountCallback) this.handler).viewModel.progressVisibility.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<AadharLockResponse>> call, Response<ResponseModel<AadharLockResponse>> response) {
        if (response.isSuccessful()) {
            AccountCallback accountCallback = (AccountCallback) this.handler;
            ResponseModel<AadharLockResponse> responseModel = response.body();
            // The indicator is hidden before the code check, so it is gone whether a result or an
            // alert follows.
            accountCallback.viewModel.progressVisibility.setValue(View.INVISIBLE);
            // This is an exact, case-sensitive match, so "ypnxt000" falls through to the alert.
            if (responseModel.getResponseCode().equals("YPNXT000")) {
                accountCallback.viewModel.aadharLockResult.setValue(responseModel.getResponseBody());
                return;
            }
            FragmentActivity activity = accountCallback.activity;
            ConstantMethods.showAlertDialog(activity, activity.getString(R.string.oops), responseModel.getResponseMessage(), accountCallback.activity.getString(R.string.okay), "", 0, null);
            return;
        }
        new Throwable(response.message());
        ((AccountCallback) this.handler).viewModel.progressVisibility.setValue(View.INVISIBLE);
    }
}
