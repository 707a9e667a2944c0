/*
 * Sets up the transaction-detail screen for a bill payment. Almost every override returns a fixed
 * View.VISIBLE or View.GONE for one section, so those sections never depend on the transaction.
 * The bill number, bill date and due date come from the inherited billerResponse, and a null value
 * becomes an empty string. The transfer row is the only section decided from data: it needs a
 * transfer mode containing "UPI_LITE" and a screen mode of "bbps". onResume and refreshReceipt are
 * overridden with empty bodies, so both calls do nothing for this item.
 */
package app.transaction.detail;

import android.view.View;

public final class BillPaymentItem extends TransactionDetailsViewModel {

    @Override
    public void onResume() {

    }

    @Override
    public void refreshReceipt() {
    }

    @Override
    public int getFooterVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getNoteVisibility() {
        return View.GONE;
    }


    @Override
    public int getDebitVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getCouponVisibility() {
        return View.VISIBLE;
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
    public int getInfoVisibility() {
        return View.GONE;
    }

    @Override
    public String getPayeeContact() {
        // The bill number is used as the payee contact line. A null bill number returns "", so
        // this method never hands null to the view.
        return (this.billerResponse.getBillNumber() != null)?
             this.billerResponse.getBillNumber() : "";
    }

    @Override
    public String getBillDate2() {
        // Returns the biller's bill date text as received, with no parsing or formatting; a null
        // date gives "".
        return (this.billerResponse.getBillDate() != null)?
                this.billerResponse.getBillDate() : "";
    }

    @Override
    public String getDueDate2() {
        // Same null-to-empty rule, applied to the due date.
        return (this.billerResponse.getDueDate() != null)?
                this.billerResponse.getDueDate() : "";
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
        return View.VISIBLE;
    }

    @Override
    public int getRetryVisibility() {
        return View.GONE;
    }

    @Override
    public int getTransferVisibility() {
        // Both conditions must hold, and the null check comes first so contains is never called on
        // null. For example, a transfer mode of "UPI_LITE" with mode "bbps" shows the row, but the
        // same transfer mode under mode "bbpsGiftCard" hides it in this class.
        return (transDetails.getTransferMode() != null
        && transDetails.getTransferMode().contains("UPI_LITE")
        && mode.equals("bbps")) ? View.VISIBLE : View.GONE;
    }
    @Override
    public int getTipsEditableVisibility() {
        return View.GONE;
    }

    @Override
    public int getLimitVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getDownloadVisibility() {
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
    public int getAdditionalInfoVisibility() {
        return View.GONE;
    }

    @Override
    public int getTimelineVisibility() {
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

    @Override
    public int getFeeVisibility() {
        return View.GONE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.GONE;
    }

    @Override
    public int getFailureCodeVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getSuccessIconVisibility() {
        return View.GONE;
    }

    @Override
    public int getFlagVisibility() {
        return View.GONE;
    }

}
