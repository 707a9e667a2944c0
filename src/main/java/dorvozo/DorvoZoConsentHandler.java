package dorvozo;

import app.callback.CallbackContracts;

/** The listener DorvoZoConsentCallback reports to; the reply lands in the owning view model's fields. */
public final class DorvoZoConsentHandler implements CallbackContracts.DorvoZoConsentListener {
    public final DorvoZoViewModel viewModel;

    public DorvoZoConsentHandler(DorvoZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
