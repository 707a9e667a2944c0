/*
 * Sets up a fixed layout for a plain transaction. Every visibility override returns a constant, so
 * the sections shown never depend on the transaction's fields. onRetryPayment is overridden with
 * an empty body, which matches the retry section being hidden.
 */
package app.transaction.detail;

import android.view.View;

public final class PlainTransactionItem extends TransactionDetailsViewModel {

    @Override
    public void onRetryPayment() {
    }

    @Override
    public int getMandateVisibility() {
       return  View.VISIBLE;
    }

    @Override
    public int getFeeVisibility() {
        return View.GONE;
    }

    @Override
    public int getDownloadVisibility() {
        return View.GONE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.GONE;
    }

    @Override
    public int getFlagVisibility() {
        return View.GONE;
    }

     @Override
    public int getNoteVisibility() {
        return View.GONE;
    }

    @Override
    public int getAdditionalInfoVisibility() {
        return View.GONE;
    }
    @Override
    public int getCancelVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getBankDetailVisibility() {
        return View.GONE;
    }

    @Override
    public int getNoticeVisibility() {
        return View.GONE;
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
    public int getShareVisibility() {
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
    public int getSupportVisibility() {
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
