package app.network.callback;

import android.view.View;

import viewmodel.HelpSupportViewModel;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMoneyListCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {

    public final app.network.callback.CallbackTargets.SendMoneyListTarget presenter;
    /**
     * presenter is final and set only here from a ContactListHandler, so the casts below always
     * hold.
     */
    public SendMoneyListCallback(HelpSupportViewModel.ContactListHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        // On 2xx the body goes to contactListResponse, and progress becomes INVISIBLE, which keeps
        // its layout space.
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
            HelpSupportViewModel.ContactListHandler handler = (HelpSupportViewModel.ContactListHandler) this.presenter;
            handler.this$0.contactListResponse.setValue(model);
            handler.this$0.progressVisibility.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((HelpSupportViewModel.ContactListHandler) this.presenter).onError();
        }

    }

    /**
     * Transport failures and non-2xx responses both go to onError. Nothing here sets
     * contactListResponse in that case.
     */
    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
        ((HelpSupportViewModel.ContactListHandler) this.presenter).onError();
    }
}
