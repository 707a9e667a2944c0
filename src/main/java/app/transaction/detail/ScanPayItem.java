/*
 * Scan-and-pay variant of the detail screen. Transfer always shows, while retry and bank detail
 * are hidden. The tips and biller-logo rows depend on the transaction type read from the JP
 * response payload.
 */
package app.transaction.detail;

import android.view.View;

import com.bravevex.utils.Utility;

public final class ScanPayItem extends TransactionDetailsViewModel {
    @Override
    public int getTransferVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getRetryVisibility() {
        return View.GONE;
    }

    @Override
    public int getBankDetailVisibility() {
        return View.GONE;
    }

    @Override
    public int getTipsEditableVisibility() {
        // Because && short-circuits, the payload chain is read only after hasJpTransactionType
        // returns true. Tips are hidden for SCAN_PAY or INTENT_PAY (any case), or when
        // savePayeeResponse.isYesBankTaltaZoRecharge() is true.
        final boolean merchantNCMC = Utility.hasJpTransactionType(transDetails) && (transDetails.getJpResponse().getPayload()
                .getTransactionType().equalsIgnoreCase("SCAN_PAY") || transDetails.getJpResponse()
                .getPayload().getTransactionType().equalsIgnoreCase("INTENT_PAY"));
        return (merchantNCMC || savePayeeResponse.isYesBankTaltaZoRecharge()) ? View.GONE : View.VISIBLE;
    }
    @Override
    public int getBillerLogoVisibility() {
        // The logo shows only for SCAN_PAY, so an INTENT_PAY transaction hides both the tips and
        // the logo.
        return (Utility.hasJpTransactionType(transDetails) && transDetails.getJpResponse().getPayload()
                .getTransactionType().equalsIgnoreCase("SCAN_PAY")) ? View.VISIBLE : View.GONE;
    }

}
