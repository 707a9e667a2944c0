package app.notification;

/** What MandateDeclineCallback reports to: the notification view model whose declineResponse it fills. */
public final class DeclineResultHandler {
    public final NotificationViewModel viewModel;

    public DeclineResultHandler(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
