package transactionviewmodel;

import androidx.fragment.app.FragmentActivity;

/** What the chat's photo upload reports to: the view model it fills, and the activity for messages. */
public final class UploadPhotoHandler {
    public final TransactionListViewModel viewModel;
    public final FragmentActivity activity;

    public UploadPhotoHandler(TransactionListViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
