package dorvozo;

import app.callback.CallbackContracts;

/** The listener DorvoZoConsentCallback reports to; the reply lands in the owning view model's fields. */
public final class DorvoZoConsentHandler implements CallbackContracts.DorvoZoConsentListener {
    public final DorvoZoViewModel this$0;

    public DorvoZoConsentHandler(DorvoZoViewModel viewModel) {
        this.this$0 = viewModel;
    }
}
