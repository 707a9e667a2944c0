/*
 * Result listener that only keeps a reference to a LoginViewModel and adds no callbacks.
 */
package registration.viewmodel;

import app.network.callbacks.CallbackContracts;

public final class LoginViewModelListener implements CallbackContracts.ResultListener {
    public final LoginViewModel viewModel;

    public LoginViewModelListener(LoginViewModel outer) {
        this.viewModel = outer;
    }
}
