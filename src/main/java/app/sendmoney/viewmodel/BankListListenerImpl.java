/*
 * Gives the PayeeSink contract access to a SendMoneyViewModel; it holds no other state.
 */
package app.sendmoney.viewmodel;

import app.network.callbacks2.CallbackContracts;

public final class BankListListenerImpl implements CallbackContracts.PayeeSink {
    public final SendMoneyViewModel viewModel;

    public BankListListenerImpl(SendMoneyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
