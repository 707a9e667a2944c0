/*
 * Callback target for a gift-card CVV request: onResult and onError both set loaderState to 4
 * first, then onResult publishes the reply unchanged, while onError publishes nothing and only
 * shows a short toast.
 */
package viewmodel;

import android.content.Context;
import android.widget.Toast;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

/** Puts a gift-card CVV reply into CardListViewModel.cvvResult and hides the loader. */
public final class CvvResultHandler {
    public final CardListViewModel viewModel;
    /**
     * Used only by onError to build the toast.
     */
    public final Context context;

    public CvvResultHandler(CardListViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    public void onResult(ResponseModel<MyGiftCardModel> model) {
        viewModel.loaderState.setValue(4);
        viewModel.cvvResult.setValue(model);
    }

    public void onError() {
        viewModel.loaderState.setValue(4);
        Toast.makeText(context, R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
    }
}
