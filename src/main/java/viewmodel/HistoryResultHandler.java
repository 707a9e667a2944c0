/*
 * Callback target for a gift-card history request, whose reply is a GiftCategoryModel: both
 * outcomes set loaderState to 4; onResult forwards the reply without checking its code, and
 * onError shows a toast built from context.
 */
package viewmodel;

import android.content.Context;
import android.widget.Toast;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.GiftCategoryModel;

/** Puts a gift-card history reply into CardListViewModel.historyResult and hides the loader. */
public final class HistoryResultHandler {
    public final CardListViewModel viewModel;
    public final Context context;

    public HistoryResultHandler(CardListViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * loaderState changes before historyResult, so observers of the loader run before observers of
     * the history reply.
     */
    public void onResult(ResponseModel<GiftCategoryModel> model) {
        viewModel.loaderState.setValue(4);
        viewModel.historyResult.setValue(model);
    }

    public void onError() {
        viewModel.loaderState.setValue(4);
        Toast.makeText(context, R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
    }
}
