package dorvozo;

import app.callback.CallbackContracts;

/** The listener HomeBannerCallback reports to; the reply lands in the owning view model's fields. */
public final class HomeBannerHandler implements CallbackContracts.HomeBannerListener {
    public final DorvoZoViewModel viewModel;

    public HomeBannerHandler(DorvoZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
