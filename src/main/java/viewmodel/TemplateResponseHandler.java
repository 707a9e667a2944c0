/*
 * Callback target for the gift-card template request: both paths set loaderStatus (not
 * loaderState) to 4, and onResult also forwards the reply.
 */
package viewmodel;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.TemplateModel;

/** Puts a gift-card template reply into CardListViewModel.templatesResponse and hides the loader. */
public final class TemplateResponseHandler {
    public final CardListViewModel viewModel;

    public TemplateResponseHandler(CardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onResult(ResponseModel<TemplateModel> model) {
        viewModel.loaderStatus.setValue(4);
        viewModel.templatesResponse.setValue(model);
    }

    /**
     * Failure is silent: no toast and no error LiveData, only the loader change.
     */
    public void onError() {
        viewModel.loaderStatus.setValue(4);
    }
}
