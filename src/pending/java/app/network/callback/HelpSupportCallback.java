package app.network.callback;

import android.view.View;

import viewmodel.HelpSupportViewModel;

import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HelpSupportCallback implements Callback<ResponseModel<HelpSupportResponse>> {

    public final app.network.callback.CallbackTargets.HelpSupportTarget presenter;
    /**
     * presenter is final and set only here from a HelpSupportHandler, so the casts below always
     * hold.
     */
    public HelpSupportCallback(HelpSupportViewModel.HelpSupportHandler presenter) {
        this.presenter = presenter;
    }

    /**
     * A transport failure and a non-2xx response both set progress to View.GONE and
     * helpSupportResponse to null, in that order.
     */
    @Override
    public void onFailure(Call<ResponseModel<HelpSupportResponse>> call, Throwable t) {
        HelpSupportViewModel.HelpSupportHandler handler = (HelpSupportViewModel.HelpSupportHandler) this.presenter;
        handler.this$0.progressVisibility.setValue(View.GONE);
        handler.this$0.helpSupportResponse.setValue(null);
    }

    @Override
    public void onResponse(Call<ResponseModel<HelpSupportResponse>> call, Response<ResponseModel<HelpSupportResponse>> response) {
        // A 2xx body is passed on without checking its response code. Here the response is set
        // before progress is hidden.
        if (response.isSuccessful()) {
            ResponseModel<HelpSupportResponse> model = response.body();
            HelpSupportViewModel.HelpSupportHandler handler = (HelpSupportViewModel.HelpSupportHandler) this.presenter;
            handler.this$0.helpSupportResponse.setValue(model);
            handler.this$0.progressVisibility.setValue(View.GONE);
        } else {
            new Throwable(response.message());
            HelpSupportViewModel.HelpSupportHandler handler = (HelpSupportViewModel.HelpSupportHandler) this.presenter;
            handler.this$0.progressVisibility.setValue(View.GONE);
            handler.this$0.helpSupportResponse.setValue(null);
        }

    }
}
