package dorvozo;

import app.callback.CallbackContracts;

/** The listener BankOutageCallback reports to; the reply lands in the owning view model's fields. */
public final class PromoBannerCallback implements CallbackContracts.BankOutageListener {
    public final DorvoZoViewModel viewModel;

    public PromoBannerCallback(DorvoZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
