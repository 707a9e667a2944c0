/*
 * Runs the detail screen for a UPI Lite auto-load mandate. The pause, unpause, revoke and modify
 * actions all go through startMandateAction. That method finds a linked bank account with
 * BankFilterPredicate, marks it with the action type, and starts a MandateActionTask carrying this
 * item's LiveData holders, so results flow back to the screen through them. The visibility getters
 * combine the screen mode ("liteAutoload", "liteAutoloadActive" or "liteAutoloadInactive") with
 * the mandate status (ONGOING, PAUSED, REVOKED or COMPLETED).
 */
package app.transaction.detail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import app.bank.model.BankFilterPredicate;
import app.billpay.MandateActionTask;
import api.ActionHandler;

public final class LiteAutoloadMandateItem extends TransactionDetailsViewModel {
    /**
     * One handler per item, passed to every MandateActionTask this item starts.
     */
    public ActionHandler actionHandler = new ActionHandler();

    public LiteAutoloadMandateItem() {
        // The task receives this holder, so it must exist before startMandateAction runs. Creating
        // it here gives each item its own instance.
        transactionLiveData = new MutableLiveData<>();
    }

    @Override
    public void pause(FragmentActivity fragment, Object... args) {
        // args must hold at least two values. Each is converted with toString and trimmed, and
        // they become the task's first two extra strings; the third is "".
        startMandateAction(fragment, "pause", args[0].toString().trim(), args[1].toString().trim());
    }

    @Override
    public void onBillPayClicked(FragmentActivity fragment) {
        // The pay button resumes a paused mandate by sending "unpause" with no extras, so the task
        // gets three empty strings.
        startMandateAction(fragment, "unpause");
    }

    @Override
    public void onCancelClicked(FragmentActivity fragment) {
        startMandateAction(fragment, "revoke");
    }

    @Override
    public void showAlert(FragmentActivity fragment, String maxAmount, String mrpAmount) {
        // A non-null, non-empty MRP replaces displayAmount before the task is built, so the task
        // sees the new figure. For example, " 500 " stores "500". A null or "" MRP keeps the old
        // amount.
        displayAmount = (mrpAmount != null && !mrpAmount.equals("")) ? mrpAmount.trim() : displayAmount;
        // The extras passed are "", the trimmed maxAmount and the trimmed MRP (or "" when the MRP
        // is null). maxAmount is trimmed directly, so it must not be null.
        startMandateAction(fragment, "modify", "", maxAmount.trim(), mrpAmount != null ? mrpAmount.trim() : "");
    }



    // Picks the matching linked account and runs the mandate action of the given type.
    public void startMandateAction(FragmentActivity fragment, String mandateType, Object... args) {
        // The account list is static on MainActivity. If it is null, the lookup is skipped and
        // vpaBankAccount keeps its earlier value. If no account matches, orElse(null) clears it.
        if (MainActivity.vpaBankAccounts != null) {
            vpaBankAccount = (VpaBankAccount) MainActivity.vpaBankAccounts.stream().filter(new BankFilterPredicate(this, 4)).findFirst().orElse(null);
        }
        if (vpaBankAccount != null) {
            // The type is set on the account object taken from the shared list, so it stays on
            // that entry after the call.
            vpaBankAccount.setMandateType(mandateType);
        }
        // Missing varargs default to "". For example, "revoke" with no args passes "", "", "", and
        // "pause" with two args passes both plus "". Each call builds and starts a new task. Every
        // caller in this class passes Strings, which the casts require.
        new MandateActionTask(fragment, mandateType, transDetails, displayAmount, vpaBankAccount, buttonVisibility, messageLiveData, transactionLiveData, actionHandler, args.length > 0 ? (String) args[0] : "", args.length > 1 ? (String) args[1] : "", args.length > 2 ? (String) args[2] : "", titleLiveData).start();
    }

    @Override
    public int getHeaderVisibility() {
        // Mode "liteAutoload" always hides the header. In any other mode, including a null mode,
        // the header shows only for status ONGOING.
        return (mode != null && mode.equals("liteAutoload"))? View.GONE:
                (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("ONGOING")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAutopayVisibility() {
        // Both a list mode (active or inactive) and a status of PAUSED, ACTIVE or ONGOING, in any
        // letter case, are required. For example, mode "liteAutoload" with status ACTIVE still
        // hides this section.
        return (mode != null &&(mode.equals("liteAutoloadActive") || mode.equals("liteAutoloadInactive")) &&
                transDetails.getMandateStatus() != null && (transDetails.getMandateStatus().equalsIgnoreCase("PAUSED") ||
                transDetails.getMandateStatus().equalsIgnoreCase("ACTIVE") || transDetails.getMandateStatus().equalsIgnoreCase("ONGOING"))) ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getPayeeName() {
        return transDetails.getPayeeVerifiedName() != null ? transDetails.getPayeeVerifiedName() : "";
    }

    @Override
    public int getProgressVisibility() {
        // Hidden in modes "liteAutoload" and "liteAutoloadInactive" and for the exact statuses
        // PAUSED or REVOKED. Otherwise it is visible, including when the status is null in another
        // mode.
        return ((mode != null &&(mode.equals("liteAutoload") || mode.equals("liteAutoloadInactive"))) || (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("PAUSED")) ||
                    (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED"))) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getAmountVisibility() {
        // Same rule as the progress bar, except that a PAUSED mandate keeps its amount visible.
        return ((mode != null &&(mode.equals("liteAutoload") || mode.equals("liteAutoloadInactive"))) || (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED"))) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getCustomerParamsVisibility() {
        return (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("PAUSED")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getFailureCodeVisibility() {
        // Shown in mode "liteAutoload", or for status REVOKED (exact match) or COMPLETED (any
        // letter case). Hidden otherwise.
        return ((mode != null &&(mode.equals("liteAutoload"))) || (transDetails.getMandateStatus() != null && (transDetails.getMandateStatus().equals("REVOKED") ||
                transDetails.getMandateStatus().equalsIgnoreCase("COMPLETED")))
        ) ? View.VISIBLE : View.GONE;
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
    public int getErrorMessageVisibility() {
        return View.GONE;
    }

    @Override
    public String getTransactionTimestampText() {
        // A null approval time gives "". Otherwise the time is formatted by
        // ConstantMethods.formatDate with a day, short month, year and 12-hour clock with an AM/PM
        // marker.
        return (transDetails.getMandateApprovedAt() != null) ?
                ConstantMethods.formatDate(transDetails.getMandateApprovedAt(), "dd MMM yyyy, hh:mm a", "") : "";
    }

    @Override
    public int getInvoiceVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getDownloadVisibility() {
        return View.GONE;
    }

    @Override
    public int getShareIconVisibility() {
        return (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED")) ? View.VISIBLE : View.GONE;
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
    public int getRepeatVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getTotalVisibility() {
        // The total row shows only when the frequency is present and not empty.
        return (transDetails.getFrequency() != null && !transDetails.getFrequency().isEmpty()) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getPayerVisibility() {
        return View.VISIBLE;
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
    public int getSecondaryVisibility() {
       return View.GONE;
    }

    @Override
    public int getDownloadIconVisibility() {
        // && binds tighter than ||, so this reads as (mode non-null and "liteAutoload" or
        // "liteAutoloadInactive") or status REVOKED.
        return (mode != null &&(mode.equals("liteAutoload") || mode.equals("liteAutoloadInactive")) ||
                (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED"))) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getCollectErrorVisibility() {
        // The exact inverse of the download-icon condition above, so these two controls never show
        // together.
        return ((mode != null && (mode.equals("liteAutoload") || mode.equals("liteAutoloadInactive"))) ||
                (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED")))
                ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getPauseAutopayLabel(FragmentActivity fragment) {
        // ONGOING offers the pause label and PAUSED offers the reactivate label. Any other or null
        // status falls back to the pause label.
        if (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("ONGOING"))
            return fragment.getString(R.string.pause_auto_load);
        else if (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("PAUSED")) {
            return fragment.getString(R.string.active_auto_load);
        }
        return fragment.getString(R.string.pause_auto_load);
    }
}
