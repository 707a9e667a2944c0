package app.giftcard.callback;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.TemplateModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.giftcard.viewmodel.TemplateImageViewModel;

/**
 * Feeds a template reply into the TemplateImageViewModel's view model; loadingState.setValue(4) runs on
 * every path.
 */
public final class TemplateCallback
        implements Callback<ResponseModel<TemplateModel>> {

    public final GiftCardContracts.GiftCategoryView listener;

    public TemplateCallback(TemplateImageViewModel listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<TemplateModel>> call,
                           Response<ResponseModel<TemplateModel>> response) {
        // A 2xx reply needs a non-null body and response body, or getResponseBody().getImageList()
        // throws before anything is posted.
        if (response.isSuccessful()) {
            ResponseModel<TemplateModel> model = response.body();
            TemplateImageViewModel target = (TemplateImageViewModel) listener;
            model.getResponseBody().getImageList();
            // The whole wrapper goes to templateResponse, not just the template body.
            target.viewModel.templateResponse.setValue(model);
            target.viewModel.loadingState.setValue(4);
        } else {
            var t = new Throwable(response.message());
            TemplateImageViewModel target = (TemplateImageViewModel) listener;
            target.viewModel.cardNamesResponse.setValue(null);
            target.viewModel.loadingState.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<TemplateModel>> call, Throwable t) {
        TemplateImageViewModel target = (TemplateImageViewModel) listener;
        target.viewModel.cardNamesResponse.setValue(null);
        target.viewModel.loadingState.setValue(4);
    }
}
