/*
 * Gift-card bill variant of the detail screen. Most sections are fixed. Help shows only when
 * ConstantMethods.isRefundSuccessful reports a successful refund, and the tax row is hidden once
 * the gateway status reads success. Unlike the plain bill item, getPayeeContact checks
 * billerResponse itself for null before reading the bill number.
 */
package app.transaction.detail;

import android.view.View;

import com.bravevex.utils.ConstantMethods;

public final class GiftCardBillItem extends TransactionDetailsViewModel {

    @Override
    public int getSuccessIconVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getCouponVisibility() {
        return View.GONE;
    }

    @Override
    public int getHelpVisibility() {
        return (ConstantMethods.isRefundSuccessful(transDetails)) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getDebitVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getFailureCodeVisibility() {
        return View.VISIBLE;
    }

    /**
     * Overridden with an empty body, so pausing does nothing for this item.
     */
    @Override
    public void onPause() {

    }

    @Override
    public int getTransferVisibility() {
        // Same transfer-mode rule as bill payments, but it needs screen mode "bbpsGiftCard".
        return (transDetails.getTransferMode() != null
                && transDetails.getTransferMode().contains("UPI_LITE")
                && mode.equals("bbpsGiftCard")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getTaxVisibility() {
        // The match ignores case, so "SUCCESS" also hides the tax row. A null status or any other
        // status shows it.
        return (transDetails.getGatewayResponseStatus() != null && transDetails.getGatewayResponseStatus()
        .equalsIgnoreCase("success")) ? View.GONE: View.VISIBLE;
    }

    @Override
    public int getTipsEditableVisibility() {
        return View.GONE;
    }

    @Override
    public String getPayeeContact() {
        return (this.billerResponse != null && this.billerResponse.getBillNumber() != null) ?
                this.billerResponse.getBillNumber() : "";
    }
}
