package app.filter;

/**
 * Carries the view model to app.repository.ResponseCallback, which posts a mandate's
 * transactions into mandateListResult.
 */
public final class MandateHistoryCallback {
    public final AutoPayViewModel viewModel;

    public MandateHistoryCallback(AutoPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onError() {
        // 8 is View.GONE: hides the loader
        viewModel.progressVisibility.setValue(8);
    }
}
