package viewmodel;

import android.content.Context;

/** The gift-card balance request's target: MyGiftCardDetailCallback posts into its view model and reads its context. */
public final class BalanceResultHandler {
    public final CardListViewModel viewModel;
    public final Context context;

    public BalanceResultHandler(CardListViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }
}
