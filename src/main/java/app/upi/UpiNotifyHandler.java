/*
 * Binds a UPI notify listener to its UpiViewModel, which it keeps as its only field.
 */
package app.upi;

import teldavo.callback.UpiCallbackContracts;

public final class UpiNotifyHandler implements UpiCallbackContracts.UpiNotifyListener {
    public final UpiViewModel viewModel;

    public UpiNotifyHandler(UpiViewModel upiViewModel) {
        this.viewModel = upiViewModel;
    }
}
