package dorvozo;

import app.callback.CallbackContracts;

/** The listener BankOutageCallback reports to; the reply lands in the owning view model's fields. */
public final class BankOutageHandler implements CallbackContracts.BankOutageListener {
    public final DorvoZoViewModel viewModel;

    public BankOutageHandler(DorvoZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
