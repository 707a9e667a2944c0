/*
 * Shows a UPI autopay mandate's details and lets the user pause, resume, revoke or modify it. Each
 * action method passes a type string to startMandateAction. That method looks up the matching
 * account in MainActivity's static list, marks it with the type, and starts a MandateActionTask
 * wired to this item's LiveData holders and ActionHandler. Visibility depends on the list mode
 * ("mandateScreenList" or "mandateInactiveList"), the mandate status, and fields such as purpose,
 * payee MCC, revocability and initiator.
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

public final class MandateDetailItem extends TransactionDetailsViewModel {
    /**
     * Shared by every MandateActionTask this item starts.
     */
    public ActionHandler actionHandler = new ActionHandler();

    public MandateDetailItem() {
        // The task is handed this holder, so it has to exist before the first action runs.
        transactionLiveData = new MutableLiveData<>();
    }

    @Override
    public void pause(FragmentActivity fragment, Object... args) {
        // Needs at least two args. Both are trimmed and sent as the task's first two extras; the
        // third extra is "".
        startMandateAction(fragment, "pause", args[0].toString().trim(), args[1].toString().trim());
    }

    @Override
    public void onBillPayClicked(FragmentActivity fragment) {
        // Resuming sends "unpause" with all three extras empty.
        startMandateAction(fragment, "unpause");
    }

    @Override
    public void onCancelClicked(FragmentActivity fragment) {
        startMandateAction(fragment, "revoke");
    }

    @Override
    public void showAlert(FragmentActivity fragment, String maxAmount, String mrpAmount) {
        // A new non-empty MRP becomes the display amount before the task copies it in. A null or
        // "" MRP leaves the earlier value.
        displayAmount = (mrpAmount != null && !mrpAmount.equals("")) ? mrpAmount.trim() : displayAmount;
        // maxAmount is trimmed without a null check, so callers must supply it. A null MRP becomes
        // "".
        startMandateAction(fragment, "modify", "", maxAmount.trim(), mrpAmount != null ? mrpAmount.trim() : "");
    }

    // Picks the matching linked account and runs the mandate action of the given type.
    public void startMandateAction(FragmentActivity fragment, String mandateType, Object... args) {
        // A null list skips the search and keeps the previously chosen account. A list with no
        // match sets the account to null through orElse.
        if (MainActivity.vpaBankAccounts != null) {
            vpaBankAccount = (VpaBankAccount) MainActivity.vpaBankAccounts.stream().filter(new BankFilterPredicate(this, 4)).findFirst().orElse(null);
        }
        if (vpaBankAccount != null) {
            // Marks the chosen list entry with this action type before the task receives it.
            vpaBankAccount.setMandateType(mandateType);
        }
        // Extras beyond those supplied default to "". For example, "modify" passes "", maxAmount
        // and the MRP. A new task is started on every call.
        new MandateActionTask(fragment, mandateType, transDetails, displayAmount, vpaBankAccount, buttonVisibility, messageLiveData, transactionLiveData, actionHandler, args.length > 0 ? (String) args[0] : "", args.length > 1 ? (String) args[1] : "", args.length > 2 ? (String) args[2] : "", titleLiveData).start();
    }

    @Override
    public int getHeaderVisibility() {
        // Unlike the lite auto-load item, the screen mode is not checked: only status ONGOING
        // shows the header.
        return (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("ONGOING")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAutopayVisibility() {
        // For example, mode "mandateScreenList" with status "paused" in any letter case shows the
        // section. Any other mode hides it whatever the status.
        return (mode != null &&(mode.equals("mandateScreenList") || mode.equals("mandateInactiveList")) &&
                transDetails.getMandateStatus() != null && (transDetails.getMandateStatus().equalsIgnoreCase("PAUSED") ||
         transDetails.getMandateStatus().equalsIgnoreCase("ACTIVE") || transDetails.getMandateStatus().equalsIgnoreCase("ONGOING"))
        )
                ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getPayeeName() {
        return transDetails.getPayeeVerifiedName() != null ? transDetails.getPayeeVerifiedName() : "";
    }

    @Override
    public int getProgressVisibility() {
       // REVOKED hides the progress bar first. For other statuses it shows only when the initiator
       // is known and is not "PAYEE"; a null initiator hides it.
       return (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED")) ? View.GONE :
       (transDetails.getInitiatedBy() != null && !transDetails.getInitiatedBy().equals("PAYEE")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAmountVisibility() {
      // The amount is hidden when any of these holds: purpose "01" (any case), status ONGOING with
      // payee MCC "7322", isRevokable "false" (any case), or status REVOKED. For example, an
      // ACTIVE mandate with MCC "7322" still shows its amount, because that MCC counts only while
      // the status is ONGOING.
      return ((transDetails.getPurpose() != null && transDetails.getPurpose().equalsIgnoreCase("01")) ||
              (((transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("ONGOING")) &&
              (transDetails.getPayeeMcc() != null && transDetails.getPayeeMcc().equals("7322"))) ||
                     (transDetails.getIsRevokable() != null && transDetails.getIsRevokable().equalsIgnoreCase("false"))) || (transDetails.
                getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED"))
              )  ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getCustomerParamsVisibility() {
        return (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("PAUSED")) ? View.VISIBLE : View.GONE;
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
    public String getTransactionTimestampText() {
        // A null approval time gives "". Otherwise the text uses ConstantMethods.formatDate with a
        // 12-hour clock and an AM/PM marker.
        return (transDetails.getMandateApprovedAt() != null) ?
                ConstantMethods.formatDate(transDetails.getMandateApprovedAt(), "dd MMM yyyy, hh:mm a", "") : "";
    }

    @Override
    public int getDownloadVisibility() {
        return View.GONE;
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
    public int getTotalVisibility() {
        // Always visible here, whereas the lite auto-load item shows the total only when a
        // frequency is set.
        return View.VISIBLE;
    }

    @Override
    public int getDownloadIconVisibility() {
        return View.GONE;
    }

    @Override
    public int getShareIconVisibility() {
        return (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED")) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.GONE;
    }

    @Override
    public int getCollectErrorVisibility() {
        // Close to the amount rule, but here MCC "7322" hides the collect error at any status, not
        // only while ONGOING.
        return ((transDetails.getPurpose() != null && transDetails.getPurpose().equalsIgnoreCase("01")) ||
                (transDetails.getPayeeMcc() != null && transDetails.getPayeeMcc().equals("7322")) ||
                (transDetails.getIsRevokable() != null && transDetails.getIsRevokable().equalsIgnoreCase("false")) ||
                (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("REVOKED")))
                ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getPaymentTitle() {
        // A fixed title, with a trailing space, whatever the transaction data.
        return "Mandate ";
    }

    @Override
    public String getPauseAutopayLabel(FragmentActivity fragment) {
        // ONGOING offers pause and PAUSED offers activation. Every other status, including null,
        // gets the pause label.
        if (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("ONGOING"))
            return fragment.getString(R.string.pause_autopay);
        else if (transDetails.getMandateStatus() != null && transDetails.getMandateStatus().equals("PAUSED")) {
            return fragment.getString(R.string.activate_autopay);
        }
        return fragment.getString(R.string.pause_autopay);
    }
}
