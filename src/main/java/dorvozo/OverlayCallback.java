package dorvozo;

import app.callback.CallbackContracts;

/** The listener BannerCallback (banner-activity) reports to; the reply lands in the owning view model's fields. */
public final class OverlayCallback implements CallbackContracts.BannerListener {
    public final DorvoZoViewModel viewModel;

    public OverlayCallback(DorvoZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
