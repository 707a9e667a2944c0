/*
 * Sets up the detail screen for a mandate QR item. Amount, autopay, progress, collect error, share
 * and debit are hidden, while payer, recurrence, due date, repeat, total and the download icon are
 * shown. The payee name and approval time come from transDetails, with null turned into "". The
 * header is the only section decided from data, based on the screen mode and the mandate status.
 */
package app.transaction.detail;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.bravevex.utils.ConstantMethods;

public final class MandateQrItem extends TransactionDetailsViewModel {

    public MandateQrItem() {
        // Each item gets its own transaction LiveData holder when it is constructed.
        transactionLiveData = new MutableLiveData<>();
    }

    @Override
    public int getShareIconVisibility() {
        return View.GONE;
    }

    @Override
    public String getPayeeName() {
        // Uses the payee's verified name; a null name gives "".
        return transDetails.getPayeeVerifiedName() != null ? transDetails.getPayeeVerifiedName() : "";
    }

    @Override
    public String getTransactionTimestampText() {
        // Formatted by ConstantMethods.formatDate with a 12-hour clock and an AM/PM marker. A null
        // approval time gives "".
        return (transDetails.getMandateApprovedAt() != null) ?
                ConstantMethods.formatDate(transDetails.getMandateApprovedAt(), "dd MMM yyyy, hh:mm a", "") : "";
    }

    @Override
    public void hideDetails() {

    }
    @Override
    public int getAmountVisibility() {
        return View.GONE;
    }

    @Override
    public int getHeaderVisibility() {
        String lastMessage = ConstantMethods.lastMessage;
        // Modes "mandateQrSBMD" and "mandateIntentSBMD" always hide the header. Any other mode
        // shows it only for status ONGOING. mode is dereferenced directly, so it must be set
        // before this is called.
        return (mode.equals("mandateQrSBMD") || mode.equals("mandateIntentSBMD")) ? View.GONE :
                (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("ONGOING")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAutopayVisibility() {
        return View.GONE;
    }

    @Override
    public int getPayerVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getRecurrenceVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getDueDateVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getRetryVisibility() {
        return View.GONE;
    }

    @Override
    public int getCustomerParamsVisibility() {
        return View.GONE;
    }

    @Override
    public int getTipsEditableVisibility() {
        return View.GONE;
    }
    @Override
    public int getDownloadVisibility() {
        return View.GONE;
    }

    @Override
    public int getRepeatVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getProgressVisibility() {
        return View.GONE;
    }

    @Override
    public int getFailureCodeVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getCollectErrorVisibility() {
        return View.GONE;
    }

    @Override
    public int getDebitVisibility() {
        return View.GONE;
    }

    @Override
    public int getRefundStatusVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getAdditionalInfoVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getDownloadIconVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.GONE;
    }

    @Override
    public int getTotalVisibility() {
        return View.VISIBLE;
    }

}
