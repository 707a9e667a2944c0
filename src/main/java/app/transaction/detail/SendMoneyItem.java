/*
 * Sets up the send-money detail screen. Most sections are constant; download shows only when
 * transDetails.isSendMoneyRes() is true, and transfer shows for any transfer mode containing
 * "UPI_LITE". onResume and refreshReceipt have empty bodies, so those calls do nothing here.
 * Compared with the bill and UPI transfer items, info and cancel are shown, while footer,
 * timeline, coupon and limit are hidden.
 */
package app.transaction.detail;

import android.view.View;

public final class SendMoneyItem extends TransactionDetailsViewModel {

    @Override
    public void onResume() {

    }

    @Override
    public void refreshReceipt() {
    }

    @Override
    public int getTipsEditableVisibility() {
        return View.GONE;
    }

    @Override
    public int getFlagVisibility() {
        return View.GONE;
    }

    @Override
    public int getInfoVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getNoteVisibility() {
        return View.GONE;
    }

    @Override
    public int getCancelVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getTimelineVisibility() {
        return View.GONE;
    }

    @Override
    public int getDebitVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getFeeVisibility() {
        return View.GONE;
    }

    @Override
    public int getDownloadVisibility() {
        // The only data-driven download rule in this class; the download icon below is shown
        // regardless.
        return (transDetails.isSendMoneyRes()) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getCouponVisibility() {
        return View.GONE;
    }

    @Override
    public int getBankDetailVisibility() {
        return View.GONE;
    }

    @Override
    public int getSupportVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getFooterVisibility() {
        return View.GONE;
    }

    @Override
    public int getDownloadIconVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getMandateVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getTaltazoVisibility() {
        return View.GONE;
    }

    @Override
    public int getRetryVisibility() {
        return View.GONE;
    }

    @Override
    public int getTransferVisibility() {
        // No screen-mode check, unlike the bill variants: any mode shows the row when the transfer
        // mode contains "UPI_LITE", and a null transfer mode hides it.
        return (transDetails.getTransferMode() != null
                && transDetails.getTransferMode().contains("UPI_LITE")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.GONE;
    }
    @Override
    public int getSuccessIconVisibility() {
        return View.GONE;
    }

    @Override
    public int getFailureCodeVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getAdditionalInfoVisibility() {
        return View.GONE;
    }

    @Override
    public int getLimitVisibility() {
        return View.GONE;
    }

    @Override
    public int getReceiptVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getShareVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getBillerNameVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getBalanceVisibility() {
        return View.VISIBLE;
    }

}
