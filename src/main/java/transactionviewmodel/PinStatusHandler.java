package transactionviewmodel;

import androidx.fragment.app.FragmentActivity;

/** What the chat's pin or unpin request reports to: the view model it fills, and the activity for messages. */
public final class PinStatusHandler {
    public final TransactionListViewModel viewModel;
    public final FragmentActivity activity;

    public PinStatusHandler(TransactionListViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
