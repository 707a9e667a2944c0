/*
 * Changes three sections of the detail screen for collect requests. Tips are always hidden.
 * Recurrence shows for channel type "MANDATE". Retry is hidden only for a received collect request
 * that arrives on the "INCOMING_COLLECT_P2P" channel.
 */
package app.transaction.detail;

import android.view.View;

public final class CollectRequestItem extends TransactionDetailsViewModel {
    @Override
    public int getTipsEditableVisibility() {
      return View.GONE;
    }

    @Override
    public int getRecurrenceVisibility() {
        return (transDetails.getChannelType() != null && transDetails.getChannelType().equals("MANDATE")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getRetryVisibility() {

        // The category is compared ignoring case, but the channel type must match exactly. If
        // either value is null, retry stays visible.
        return ((transDetails.getTransactionCategory() != null && (transDetails.getTransactionCategory()
        .equalsIgnoreCase("COLLECT_REQUEST_RECEIVED") && (transDetails.getChannelType() != null
                && transDetails.getChannelType().equals("INCOMING_COLLECT_P2P")))
        )) ? View.GONE : View.VISIBLE;
    }
}
