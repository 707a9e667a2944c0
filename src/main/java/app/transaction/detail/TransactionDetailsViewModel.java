/*
 * Holds one transaction restored from a Bundle and turns it into display strings, status flags and
 * view visibility values for a transaction details screen. restoreState must run first: it stores
 * the activity used for string resources, reads the serialized transaction, payee, biller
 * response, status string and mode, replaces the LiveData holders, and picks a VPA bank account
 * from MainActivity's shared list. Most getters read transDetails and turn missing values into ""
 * or "-". The success, failure and pending checks branch on mode: biller and recharge modes also
 * look at the response code, while other modes use only the gateway status. Many hooks and
 * visibility getters return fixed values, and because they are public and non-final, subclasses
 * can override them.
 */
package app.transaction.detail;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bank.filter.TypeCheckPredicate;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;
import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class TransactionDetailsViewModel extends ViewModel {
    /**
     * Activity whose resources supply the labels; getDoneLabel and getRemarkLabel dereference it,
     * so restoreState must have set it first.
     */
    public FragmentActivity fragment;
    public BillerResponse billerResponse;
    public ResponseSendMoney transDetails;
    public String checkStatus;
    public MutableLiveData<Integer> buttonVisibility = new MutableLiveData<>();
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseSendMoney> transactionLiveData = new MutableLiveData<>();
    /**
     * Chooses the status rules, the contact text and the remark label. getPayeeContact and the
     * three status checks call methods on it directly, so it must be non-null before they run. The
     * status checks compare it ignoring case, but getPayeeContact compares it exactly.
     */
    public String mode;
    public ResponseSavePayee savePayeeResponse;
    public VpaBankAccount vpaBankAccount;
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    /**
     * Written again on every getAmountText call, so it holds the last amount that was formatted.
     */
    public String displayAmount;
    public String doneLabel = "Done";

    /**
     * The fragment is stored even when the bundle is null, so label lookups still work. With a
     * bundle, a missing "TransDetails" entry throws IllegalArgumentException, because nearly every
     * getter below dereferences transDetails.
     */
    public final void restoreState(Bundle bundle, FragmentActivity fragment) {
        this.fragment = fragment;
        if (bundle != null) {
            this.transDetails = (ResponseSendMoney) bundle.getSerializable("TransDetails");
            this.savePayeeResponse = (ResponseSavePayee) bundle.getSerializable("ResponseSavePayee");
            this.billerResponse = (BillerResponse) bundle.getSerializable("BillerResponse");
            this.checkStatus = bundle.getString("checkStatus");
            // Read with getSerializable and cast, so the caller must have stored the mode as a
            // String under "mode".
            this.mode = (String) bundle.getSerializable("mode");
            if (this.transDetails == null) {
                throw new IllegalArgumentException();
            }
        }
        // New holders replace the ones created by the field initializers, so any observer attached
        // before this call stays on the old, discarded instances.
        this.buttonVisibility = new MutableLiveData<>();
        this.messageLiveData = new MutableLiveData<>();
        this.transactionLiveData = new MutableLiveData<>();
        this.titleLiveData = new MutableLiveData<>();
        // MainActivity.vpaBankAccounts is a static list shared with other screens. The account is
        // the first element that TypeCheckPredicate(11) accepts, or null when none matches. The
        // raw Collection is why the result needs a cast.
        Collection collection = MainActivity.vpaBankAccounts;
        if (collection != null) {
            this.vpaBankAccount = (VpaBankAccount) collection
                    .stream()
                    .filter(new TypeCheckPredicate(11))
                    .findFirst()
                    .orElse(null);
        }
    }

    public void hideDetails() {
    }

    public String getDoneLabel() {
        // Reads the string resource each time rather than returning the doneLabel field.
        return this.fragment.getString(R.string.done);
    }

    public void refreshReceipt() {
    }

    /** Whether the screen offers to pay this payee again; the collect items say yes for collect requests. */
    public boolean isRetryEnabled() {
        return false;
    }

    public void onRetryPayment() {
    }

    public String getPaymentTitle() {
        return "";
    }

    /** Mandate actions; only the mandate items act on them. pause takes the pause start and end. */
    public void pause(FragmentActivity fragment, Object... args) {
    }

    /** Resumes a paused mandate. */
    public void onBillPayClicked(FragmentActivity fragment) {
    }

    /** Revokes the mandate. */
    public void onCancelClicked(FragmentActivity fragment) {
    }

    /** Modifies the mandate: the new validity end date and the new amount. */
    public void showAlert(FragmentActivity fragment, String maxAmount, String mrpAmount) {
    }

    public String getPauseAutopayLabel(FragmentActivity fragment) {
        return fragment.getString(R.string.pause_autopay);
    }

    /**
     * Visibility getters return Android View constants: 0 (VISIBLE) shows the view and 8 (GONE)
     * hides it. The fixed ones are defaults that subclasses may override.
     */
    public int getRepeatVisibility() {
        return 8;
    }

    public String getPayeeName() {
        if (this.transDetails.getPayeeName() != null) {
            return this.transDetails.getPayeeName();
        }
        return "";
    }

    /**
     * Keeps the last four characters, so "XXXXXX1234" gives "1234". A null value, or one shorter
     * than four characters, gives "".
     */
    public final String getPayeeAccountLastDigits() {
        if (this.transDetails.getPayeeMaskedAccountNumber() != null &&
                this.transDetails.getPayeeMaskedAccountNumber().length() >= 4) {
            return this.transDetails
                    .getPayeeMaskedAccountNumber()
                    .substring(this.transDetails.getPayeeMaskedAccountNumber().length() - 4);
        }
        return "";
    }

    /**
     * Uses the payer's masked number first and falls back to the general masked number when the
     * payer's is null or shorter than four characters; if neither qualifies, returns "".
     */
    public final String getPayerAccountLastDigits() {
        if (this.transDetails.getPayerMaskedAccountNumber() != null &&
                this.transDetails.getPayerMaskedAccountNumber().length() >= 4) {
            return this.transDetails
                    .getPayerMaskedAccountNumber()
                    .substring(this.transDetails.getPayerMaskedAccountNumber().length() - 4);
        }
        if (this.transDetails.getMaskedAccountNumber() != null &&
                this.transDetails.getMaskedAccountNumber().length() >= 4) {
            return this.transDetails
                    .getMaskedAccountNumber()
                    .substring(this.transDetails.getMaskedAccountNumber().length() - 4);
        }
        return "";
    }

    /**
     * In "rechargeBillInvoice" and "mobileRecharge" modes the contact is the biller's beneficiary
     * mobile with a "+91 " prefix, so "9000000000" becomes "+91 9000000000". In all other modes it
     * is the payee VPA. Missing values give "".
     */
    public String getPayeeContact() {
        if (!this.mode.equals("rechargeBillInvoice") &&
                !this.mode.equals("mobileRecharge")) {
            return this.transDetails.getPayeeVpa() != null ?
                    this.transDetails.getPayeeVpa() :
                    "";
        }
        return this.transDetails.getBbpsBiller() != null &&
                this.transDetails.getBbpsBiller().getBeneficiaryMobile() != null ?
                "+91 " + this.transDetails.getBbpsBiller().getBeneficiaryMobile() :
                "";
    }

    public String getPayerBankName() {
        return this.transDetails.getPayerBank() != null ?
                this.transDetails.getPayerBank() :
                "";
    }

    /**
     * Hidden when getTipsText returns "", which happens only when the transaction has no tips
     * value.
     */
    public final int getTipsVisibility() {
        return getTipsText().isEmpty() ? 8 : 0;
    }

    public int getAutopayVisibility() {
        return 8;
    }

    public int getMandateVisibility() {
        return 8;
    }

    public int getBillerDetailsVisibility() {
        return 8;
    }

    public int getPayerVisibility() {
        return 8;
    }

    public int getRecurrenceVisibility() {
        return 8;
    }

    public int getDueDateVisibility() {
        return 8;
    }

    public int getTaltazoVisibility() {
        return 8;
    }

    public int getRetryVisibility() {
        return 0;
    }

    public int getRefundVisibility() {
        return 8;
    }

    public int getCustomerParamsVisibility() {
        return 8;
    }

    public int getTipsEditableVisibility() {
        return 0;
    }

    public int getReceiptVisibility() {
        return 8;
    }

    public int getShareVisibility() {
        return 8;
    }

    public int getCancelVisibility() {
        return 8;
    }

    public int getHelpVisibility() {
        return 8;
    }

    public int getRemarkVisibility() {
        return 8;
    }

    public int getStatusVisibility() {
        return 8;
    }

    public int getErrorMessageVisibility() {
        return 0;
    }

    public int getBillerLogoVisibility() {
        return 8;
    }

    public int getInvoiceVisibility() {
        return 8;
    }

    public int getNoteVisibility() {
        return 8;
    }

    public int getReminderVisibility() {
        return 8;
    }

    public int getDownloadVisibility() {
        return 8;
    }

    public int getSupportVisibility() {
        return 8;
    }

    public int getHeaderVisibility() {
        return 0;
    }

    public int getCheckoutVisibility() {
        return 8;
    }

    public int getProgressVisibility() {
        return 8;
    }

    public int getAmountVisibility() {
        return 0;
    }

    public int getTransferVisibility() {
        return 8;
    }

    public int getTotalVisibility() {
        return 0;
    }

    public int getTaxVisibility() {
        return 8;
    }

    public int getNoticeVisibility() {
        return 8;
    }

    public int getQrVisibility() {
        return 0;
    }

    public int getBankDetailVisibility() {
        return 0;
    }

    public int getFooterVisibility() {
        return 8;
    }

    public int getSuccessIconVisibility() {
        return 0;
    }

    public int getTimelineVisibility() {
        return 8;
    }

    public int getLimitVisibility() {
        return 8;
    }

    public int getRefundStatusVisibility() {
        return 8;
    }

    public int getBillerNameVisibility() {
        return 8;
    }

    public int getBalanceVisibility() {
        return 8;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void clearSelection() {
    }

    public void resetState() {
    }

    public void onPrimaryAction(FragmentActivity fragment) {
    }

    public void onSecondaryAction(FragmentActivity fragment) {
    }

    public void onActionWithArgs(FragmentActivity fragment, Object... args) {
    }

    public void onActionWithValues(FragmentActivity fragment, String first, String second) {
    }

    public boolean hasCustomAction() {
        return false;
    }

    public String getTitlePrefix() {
        return "Payment ";
    }

    public int getDownloadIconVisibility() {
        return 8;
    }

    public int getShareIconVisibility() {
        return 8;
    }

    /**
     * Collect requests and scan intents that failed are hidden for gateway codes "SA", "JPCC" or
     * "B3" (any case). Every other case is hidden only for "B3". For example, a failed
     * payCollectRequest with "JPCC" gives 8, but the same code in another mode falls through to
     * the second check and gives 0. The mode null check comes first because isFailedTransaction
     * dereferences mode.
     */
    public int getCollectErrorVisibility() {
        if (this.mode != null && isFailedTransaction()) {
            if ((this.mode.equalsIgnoreCase("payCollectRequest") ||
                    this.mode.equalsIgnoreCase("scanIntent")) &&
                    this.transDetails.getGatewayResponseCode() != null) {
                return this.transDetails
                        .getGatewayResponseCode()
                        .equalsIgnoreCase("SA") ||
                        this.transDetails
                                .getGatewayResponseCode()
                                .equalsIgnoreCase("JPCC") ||
                        this.transDetails
                                .getGatewayResponseCode()
                                .equalsIgnoreCase("B3") ?
                        8 :
                        0;
            }
        }

        if (this.transDetails.getGatewayResponseCode() != null) {
            return this.transDetails
                    .getGatewayResponseCode()
                    .equalsIgnoreCase("B3") ?
                    8 :
                    0;
        }
        return 0;
    }

    public int getInfoVisibility() {
        return 0;
    }

    public int getFeeVisibility() {
        return 8;
    }

    public int getAdditionalInfoVisibility() {
        return 8;
    }

    public int getCouponVisibility() {
        return 8;
    }

    public int getSecondaryVisibility() {
        return 0;
    }

    public int getFlagVisibility() {
        return 0;
    }

    /**
     * Hidden only for a failed transaction whose gateway code is "SA", "JPCC" or "B3". Because
     * isFailedTransaction reads mode, mode must be non-null here.
     */
    public int getFailureCodeVisibility() {
        return (isFailedTransaction() && this.transDetails.getGatewayResponseCode() != null) &&
                (this.transDetails.getGatewayResponseCode().equalsIgnoreCase("SA") ||
                        this.transDetails.getGatewayResponseCode().equalsIgnoreCase("JPCC") ||
                        this.transDetails.getGatewayResponseCode().equalsIgnoreCase("B3")) ?
                8 :
                0;
    }

    /**
     * Shown when either the transaction type or the subtype equals "debit", ignoring case.
     */
    public int getDebitVisibility() {
        return ((this.transDetails.getTransactionType() != null &&
                this.transDetails.getTransactionType().equalsIgnoreCase("debit")) ||
                (this.transDetails.getTransactionSubType() != null &&
                        this.transDetails.getTransactionSubType().equalsIgnoreCase("debit"))) ?
                0 :
                8;
    }

    /**
     * An amount containing ".00" keeps only the text before its first dot, so "150.00" becomes
     * "150" while "150.50" is kept as is. A null amount gives "". The result is also cached in
     * displayAmount.
     */
    public final String getAmountText() {
        if (this.transDetails.getAmount() != null &&
                this.transDetails.getAmount().contains(".00")) {
            this.displayAmount = this.transDetails.getAmount().split("\\.")[0];
        } else {
            this.displayAmount = this.transDetails.getAmount() != null ?
                    this.transDetails.getAmount() :
                    "";
        }
        return this.displayAmount;
    }

    /**
     * Follows the same ".00" trimming rule as getAmountText but caches nothing.
     */
    public final String getUtilizedAmountText() {
        if (this.transDetails.getUtilizedAmount() != null &&
                this.transDetails.getUtilizedAmount().contains(".00")) {
            return this.transDetails.getUtilizedAmount().split("\\.")[0];
        }
        return this.transDetails.getUtilizedAmount() != null ?
                this.transDetails.getUtilizedAmount() :
                "";
    }

    /**
     * Puts the currency symbol before Utility.formatAmount's output. A null fee gives "", and
     * getConvenienceFeeVisibility relies on that empty result to hide the row.
     */
    public final String getConvenienceFeeText() {
        return this.transDetails.getConvenienceFee() != null ?
                ConstantMethods.currencySymbol + Utility.formatAmount(this.transDetails.getConvenienceFee()) :
                "";
    }

    public final String getTipsText() {
        return this.transDetails.getTips() != null ?
                ConstantMethods.currencySymbol + Utility.formatAmount(this.transDetails.getTips()) :
                "";
    }

    /**
     * Builds the URL as the banklogourl string resource, then the code, then ".png". It uses the
     * bank code and falls back to the payer bank code when the bank code is null.
     */
    public final String getBankLogoUrl(FragmentActivity fragment) {
        return this.transDetails.getBankCode() != null ?
                fragment.getResources().getString(R.string.banklogourl) +
                        this.transDetails.getBankCode() + ".png" :
                fragment.getResources().getString(R.string.banklogourl) +
                        this.transDetails.getPayerBankCode() + ".png";
    }

    public final String getPayerBankLogoUrl(FragmentActivity fragment) {
        return this.transDetails.getPayerBankCode() != null ?
                fragment.getResources().getString(R.string.banklogourl) +
                        this.transDetails.getPayerBankCode() + ".png" :
                "";
    }

    public final String getBillerIconUrl2() {
        if (this.transDetails.getBbpsBiller() == null ||
                this.transDetails.getBbpsBiller().getBillerIconUrl() == null) {
            return "";
        }
        return this.transDetails.getBbpsBiller().getBillerIconUrl();
    }

    /**
     * A missing processed time shows "-", whereas the other timestamp getters return "".
     */
    public final String getTxnProcessedDate() {
        return this.transDetails.getTxnProcessed() != null ?
                ConstantMethods.formatDate(
                        this.transDetails.getTxnProcessed(),
                        "dd MMM yyyy, hh:mm a",
                        ""
                ) :
                "-";
    }

    public String getTransactionTimestampText() {
        return this.transDetails.getTransactionTimestamp() != null ?
                ConstantMethods.formatDate(
                        this.transDetails.getTransactionTimestamp(),
                        "dd MMM yyyy, hh:mm a",
                        ""
                ) :
                "";
    }

    public final String getExpiryTimestampText() {
        return this.transDetails.getExpiryTimestamp() != null ?
                ConstantMethods.formatDate(
                        this.transDetails.getExpiryTimestamp(),
                        "dd MMM yyyy, hh:mm a",
                        ""
                ) :
                "";
    }

    public String getBillDate2() {
        return (this.transDetails.getBbpsBiller() == null ||
                this.transDetails.getBbpsBiller().getBillDetails() == null ||
                this.transDetails.getBbpsBiller().getBillDetails().getBillDate() == null) ?
                "" :
                this.transDetails.getBbpsBiller().getBillDetails().getBillDate();
    }

    public String getDueDate2() {
        return (this.transDetails.getBbpsBiller() == null ||
                this.transDetails.getBbpsBiller().getBillDetails() == null ||
                this.transDetails.getBbpsBiller().getBillDetails().getDueDate() == null) ?
                "" :
                this.transDetails.getBbpsBiller().getBillDetails().getDueDate();
    }

    /**
     * Adds a " •" separator after the formatted start date, and only when a start date exists.
     */
    public final String getValidityStartText() {
        return this.transDetails.getValidityStart() != null ?
                ConstantMethods.formatDate(
                        this.transDetails.getValidityStart(),
                        "dd MMM yyyy",
                        "yyyy-MM-dd"
                ) + " •" :
                "";
    }

    /**
     * Needs both the biller response data and its model data to be non-null. Otherwise it returns
     * "-", and getBillerServiceReference below follows the same rule.
     */
    public final String getServiceReferenceNumber2() {
        if (this.transDetails.getBillerResponseData() != null && this.transDetails.getBillerResponseModelData() != null && this.transDetails.getBillerResponseModelData().getServiceReferenceNumber() != null) {
            return this.transDetails.getBillerResponseModelData().getServiceReferenceNumber();
        }
        return "-";
    }

    public final String getYppTxnReference() {
        if (this.transDetails.getBillerResponseData() != null && this.transDetails.getBillerResponseModelData() != null && this.transDetails.getBillerResponseModelData().getYppTxnReferenceNumber() != null) {
            return this.transDetails.getBillerResponseModelData().getYppTxnReferenceNumber();
        }
        return "-";
    }

    public final String getBillerServiceReference() {
        if (this.transDetails.getBillerResponseData() != null && this.transDetails.getBillerResponseModelData() != null && this.transDetails.getBillerResponseModelData().getServiceReferenceNumber() != null) {
            return this.transDetails.getBillerResponseModelData().getServiceReferenceNumber();
        }
        return "-";
    }

    public final String getGatewayTransactionId() {
        return this.transDetails.getGatewayTransactionId() != null ?
                this.transDetails.getGatewayTransactionId() :
                "";
    }

    public final String getGatewayReferenceId() {
        return this.transDetails.getGatewayReferenceId() != null ?
                this.transDetails.getGatewayReferenceId() :
                "";
    }

    /**
     * A biller name of "NA", in any case, counts as missing and gives "".
     */
    public final String getBillerName2() {
        return (this.transDetails.getBbpsBiller() == null ||
                this.transDetails.getBbpsBiller().getBillDetails() == null ||
                this.transDetails.getBbpsBiller().getBillDetails().getBillerName() == null ||
                this.transDetails.getBbpsBiller().getBillDetails().getBillerName().equalsIgnoreCase(
                        "NA"
                )) ?
                "" :
                this.transDetails.getBbpsBiller().getBillDetails().getBillerName();
    }

    /**
     * Uses the note label only in "requestMoneyformobile" mode; a null or any other mode uses the
     * remark label.
     */
    public final String getRemarkLabel() {
        String mode;
        Resources resources;
        int labelRes;
        String result;
        mode = this.mode;
        labelRes = R.string.remark;
        if (mode != null && mode.equals("requestMoneyformobile")) {
            resources = this.fragment.getResources();
            labelRes = R.string.note;
        } else {
            resources = this.fragment.getResources();
        }
        result = resources.getString(labelRes);
        return result;
    }

    /**
     * Keeps the text before the first "@", so a UMN without "@" is returned whole.
     */
    public final String getUmnHandle() {
        return this.transDetails.getUmn() != null ?
                this.transDetails.getUmn().split("@")[0] :
                "";
    }

    public final String getGatewayMessage() {
        return this.transDetails.getGatewayResponseMessage() != null ?
                this.transDetails.getGatewayResponseMessage() :
                "";
    }

    /**
     * Shown only when a gateway code other than "00" comes with a non-empty gateway message.
     */
    public final int getGatewayErrorVisibility() {
        return (this.transDetails.getGatewayResponseCode() != null &&
                !this.transDetails.getGatewayResponseCode().equals("00") &&
                this.transDetails.getGatewayResponseMessage() != null &&
                !this.transDetails.getGatewayResponseMessage().equals("")) ?
                0 :
                8;
    }

    public final int getConvenienceFeeVisibility() {
        return getConvenienceFeeText().isEmpty() ? 8 : 0;
    }

    /**
     * In biller and recharge modes, success means response code "BP000". In other modes it means
     * gateway status "success" or "completed", ignoring case.
     */
    public final boolean isSuccessfulTransaction() {
        if (this.mode.equalsIgnoreCase("bbps") ||
                this.mode.equalsIgnoreCase("bbpsGiftCard") ||
                this.mode.equalsIgnoreCase("mobileRecharge")) {
            return this.transDetails.getResponseCode() != null &&
                    this.transDetails.getResponseCode().equalsIgnoreCase("BP000");
        }
        return this.transDetails.getGatewayResponseStatus() != null &&
                (this.transDetails.getGatewayResponseStatus().equalsIgnoreCase("success") ||
                        this.transDetails.getGatewayResponseStatus().equalsIgnoreCase("completed"));
    }

    /**
     * The gateway status is lowercased before the list lookup, so "FAILED" and "Failed" both
     * match. In biller and recharge modes, a transaction also fails when the response code is
     * present but is neither "BP000" nor "BP0572". For example, a null status with any other code
     * gives true.
     */
    public final boolean isFailedTransaction() {
        String gatewayResponseStatus = this.transDetails.getGatewayResponseStatus();
        ArrayList<String> failureStatuses = new ArrayList<>(Arrays.asList(
                "failed",
                "failure",
                "reversed",
                "declined",
                "decline",
                "expired",
                "revoke",
                "revoked"
        ));
        if (this.mode.equalsIgnoreCase("bbps") ||
                this.mode.equalsIgnoreCase("bbpsGiftCard") ||
                this.mode.equalsIgnoreCase("mobileRecharge")) {
            if (gatewayResponseStatus != null &&
                    failureStatuses.contains(gatewayResponseStatus.toLowerCase())) {
                return true;
            }
            return this.transDetails.getResponseCode() != null &&
                    !this.transDetails.getResponseCode().equalsIgnoreCase("BP000") &&
                    !this.transDetails.getResponseCode().equalsIgnoreCase("BP0572");
        }
        return gatewayResponseStatus != null &&
                failureStatuses.contains(gatewayResponseStatus.toLowerCase());
    }

    /**
     * A null gateway status counts as pending in every mode, and biller modes also treat "BP0572"
     * as pending. The three checks are independent: a biller transaction with status "Pending" and
     * code "BP000" passes both this check and isSuccessfulTransaction, so callers decide which one
     * wins.
     */
    public final boolean isPendingTransaction() {
        String gatewayResponseStatus = this.transDetails.getGatewayResponseStatus();
        boolean isPending = gatewayResponseStatus != null &&
                (gatewayResponseStatus.equalsIgnoreCase("Pending") ||
                        gatewayResponseStatus.equalsIgnoreCase("Deemed"));
        if (this.mode.equalsIgnoreCase("bbps") ||
                this.mode.equalsIgnoreCase("bbpsGiftCard") ||
                this.mode.equalsIgnoreCase("mobileRecharge")) {
            if (gatewayResponseStatus == null || isPending) {
                return true;
            }
            return this.transDetails.getResponseCode() != null &&
                    this.transDetails.getResponseCode().equalsIgnoreCase("BP0572");
        }
        return gatewayResponseStatus == null || isPending;
    }

    /**
     * The Boolean is unboxed only after its null check, so a missing flag gives false.
     */
    public final boolean isTaltazo() {
        return this.transDetails.getBbpsBiller() != null &&
                this.transDetails.getBbpsBiller().getTaltazo() != null &&
                this.transDetails.getBbpsBiller().getTaltazo();
    }

    /**
     * When the bill details exist, this returns their consumer number as is, and that number may
     * itself be null.
     */
    public final String getConsumerNumber2() {
        return this.transDetails.getBbpsBiller() != null &&
                this.transDetails.getBbpsBiller().getBillDetails() != null ?
                this.transDetails.getBbpsBiller().getBillDetails().getConsumerNumber() :
                "";
    }

    /**
     * Returns a new empty list when no customer details exist; otherwise it returns the model's
     * own list.
     */
    public final ArrayList<CustomerDetailsModel.CustomerParams> getCustomerParams2() {
        return this.transDetails.getBbpsBiller() != null &&
                this.transDetails.getBbpsBiller().getCustomerDetails() != null ?
                this.transDetails.getBbpsBiller().getCustomerDetails().getCustomerParams() :
                new ArrayList<>();
    }

    public final String getBaseCurrency() {
        return this.transDetails.getBaseCurrency() != null ?
                this.transDetails.getBaseCurrency() :
                "";
    }

    public final String getBaseAmount() {
        return this.transDetails.getBaseAmount() != null ?
                this.transDetails.getBaseAmount() :
                "";
    }

    public final String getMandateType() {
        return this.transDetails.getMandateType() != null ?
                this.transDetails.getMandateType() :
                "";
    }

    public final String getRecurrencePattern() {
        return this.transDetails.getRecurrencePattern() != null ?
                this.transDetails.getRecurrencePattern() :
                "";
    }

    /**
     * When the biller response status is missing, this falls back to "02" instead of "".
     */
    public final String getBillerResponseStatus() {
        return this.transDetails.getBillerResponseStatus() != null ?
                this.transDetails.getBillerResponseStatus() :
                "02";
    }
}
