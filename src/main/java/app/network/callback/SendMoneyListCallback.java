package app.network.callback;

import android.view.View;

import viewmodel.PaymentViewModel;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMoneyListCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {

    public final PaymentViewModel viewModel;
    public final Runnable onError;

    public SendMoneyListCallback(PaymentViewModel viewModel, Runnable onError) {
        this.viewModel = viewModel;
        this.onError = onError;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        // On 2xx the body goes to pendingSendMoneyList, and progress becomes INVISIBLE, which keeps
        // its layout space.
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
            viewModel.pendingSendMoneyList.setValue(model);
            viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            onError.run();
        }

    }

    /**
     * Transport failures and non-2xx responses both go to onError. Nothing here sets
     * pendingSendMoneyList in that case.
     */
    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
        onError.run();
    }
}
