package app.upi;

import teldavo.callback.UpiCallbackContracts;

/** The listener UpiSettingCallback reports to; the reply lands in the view model's updateResult. */
public final class SettingHandler implements UpiCallbackContracts.UpiSettingListener {
    public final UpiViewModel viewModel;

    public SettingHandler(UpiViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
