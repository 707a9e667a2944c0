/*
 * Binds a UPI event listener to its UpiViewModel, held as its only field.
 */
package app.upi;

import teldavo.callback.UpiCallbackContracts;

public final class UpiEventHandler implements UpiCallbackContracts.UpiEventListener {
    public final UpiViewModel viewModel;

    public UpiEventHandler(UpiViewModel upiViewModel) {
        this.viewModel = upiViewModel;
    }
}
