package dorvozo;

import app.callback.CallbackContracts;

/** The listener OverlayScreenCallback reports to; the reply lands in the owning view model's fields. */
public final class OverlayScreenHandler implements CallbackContracts.OverlayScreenListener {
    public final DorvoZoViewModel viewModel;

    public OverlayScreenHandler(DorvoZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
