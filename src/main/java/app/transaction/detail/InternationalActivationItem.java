/*
 * Sets up the detail screen for a UPI International activation result. Success icon, debit, tips,
 * biller details and both download controls are shown, and fees are hidden. The done-button label
 * depends on the gateway response code.
 */
package app.transaction.detail;

import android.view.View;

public final class InternationalActivationItem extends TransactionDetailsViewModel {
    @Override
    public int getSuccessIconVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getDebitVisibility() {
        return View.VISIBLE;
    }

    @Override
    public String getDoneLabel() {
        // Only the exact code "U30" changes the button to "Activate UPI International". Any other
        // code, a different letter case or null gives "Done".
        return (transDetails.getGatewayResponseCode() != null &&
        transDetails.getGatewayResponseCode().equals("U30")
        ) ? "Activate UPI International" : "Done";
    }

    @Override
    public int getTipsEditableVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getBillerDetailsVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getFeeVisibility() {
        return View.GONE;
    }

    @Override
    public int getDownloadIconVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getDownloadVisibility() {
        return View.VISIBLE;
    }
}
