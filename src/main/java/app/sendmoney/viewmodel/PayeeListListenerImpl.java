/*
 * Gives the IfscSink contract access to a SendMoneyViewModel, holding nothing beyond that
 * reference.
 */
package app.sendmoney.viewmodel;

import app.network.callbacks2.CallbackContracts;

public final class PayeeListListenerImpl implements CallbackContracts.IfscSink {
    public final SendMoneyViewModel viewModel;

    public PayeeListListenerImpl(SendMoneyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
