/*
 * Sets up the UPI transfer detail screen. The note, secondary and flag sections appear together
 * only when ConstantMethods.isRefundSuccessful reports a successful refund for transDetails. Every
 * other section returns a constant. onResume and refreshReceipt have empty bodies, so both calls
 * do nothing for this item.
 */
package app.transaction.detail;

import android.view.View;

import com.bravevex.utils.ConstantMethods;

public final class UpiTransferItem extends TransactionDetailsViewModel {
    @Override
    public int getNoteVisibility() {
        // The same refund check drives the secondary and flag sections, so all three change
        // together. Changing one without the others would split them.
        return (ConstantMethods.isRefundSuccessful(transDetails)) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getReceiptVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getSecondaryVisibility() {
        // Shown only with a successful refund, in step with the note and flag.
        return (ConstantMethods.isRefundSuccessful(transDetails)) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getFlagVisibility() {
        return (ConstantMethods.isRefundSuccessful(transDetails)) ? View.VISIBLE : View.GONE;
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
    public int getShareVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void refreshReceipt() {

    }

    @Override
    public int getDownloadIconVisibility() {
        // The icon is shown while getDownloadVisibility returns GONE, because the two controls are
        // separate sections.
        return View.VISIBLE;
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
    public int getDebitVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getFooterVisibility() {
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
    public int getFeeVisibility() {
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
     public int getInfoVisibility() {
        return View.GONE;
    }

    @Override
    public int getCouponVisibility() {
        // Coupon is visible here, as for bill payments, whereas send money hides it.
        return View.VISIBLE;
    }

    @Override
    public int getAdditionalInfoVisibility() {
        return View.GONE;
    }
}
