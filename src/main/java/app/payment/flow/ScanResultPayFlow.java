/*
 * Adapts the payee payment flow to a payment started from a scanned QR or an intent result.
 * readArguments must run first. It loads the ScanResult and the payee from the bundle and hands
 * the bundle to the base. It then either looks up the scanned VPA over Retrofit or publishes tip
 * and split details through the inherited scanResult holder. The other overrides plug into the
 * inherited payment path: attachPayload and applyFxAmounts enrich the outgoing request, the FX
 * getters expose exchange details, and the amount, remark and button overrides apply the QR's
 * fixed or minimum amount and its limits.
 */
package app.payment.flow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.Payload;
import com.bravevex.SendMoney.ScanQr.model.RequestScanQr;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import scanqr.ScanQrCallback;
import scanqr.ScanQrCallbacks;
import network3.RetrofitFactory;
import network3.YesPayApi;

public final class ScanResultPayFlow extends PayeePaymentFlow {

    /**
     * Assigned in readArguments. The overrides here read it directly, so readArguments must have
     * run before any of them is called.
     */
    public ScanResult scanResult;
    public ScanQrCallbacks requestHelper;
    /**
     * Context for preference reads and string resources in validateAmount.
     */
    public FragmentActivity fragment;

    @Override
    public final String getTransactionType() {
        // Intent-launched results pay as INTENT_PAY and all scans as SCAN_PAY, which replaces the
        // base SELF_PAY/P2P_PAY choice.
        return scanResult.getIsIntent() ? "INTENT_PAY" : "SCAN_PAY";
    }

    @Override
    public final VpaBankAccount attachPayload(VpaBankAccount acc) {
        // The QR's request id reaches the credential library inside the debit account's payload.
        // Without one, the account passes through unchanged.
        if (scanResult.getUpiRequestId() != null) {
            Payload payload = new Payload();
            payload.setUpiRequestId(scanResult.getUpiRequestId());
            acc.setPayload(payload);
        }
        return acc;
    }

    @Override
    public final RequestSendMoney applyFxAmounts(RequestSendMoney payload) {
        // Filled only when the base amount is missing: dollarAmount becomes the base amount and
        // enteredAmount the converted amount, with a null in either replaced by an empty string.
        if (scanResult.getFxList() != null && (scanResult.getFxList().getBaseAmount() == null)) {
            scanResult.getFxList().setBaseAmount(dollarAmount != null ? dollarAmount : "");
            scanResult.getFxList().setConvertedAmount(enteredAmount != null ? enteredAmount : "");
        }
        // The whole scan result and its transaction reference travel with the send request.
        payload.setScanResult(scanResult);
        payload.setTransactionReference(scanResult.getTransactionReference());
        return payload;
    }

    @Override
    public final boolean isFxTransaction() {
        // The presence of an FX list switches validateAmount to its FX branch, which skips the
        // amount checks.
        return scanResult.getFxList() != null;
    }

    @Override
    public final String getBaseCurrency() {
        return scanResult.getFxList() != null ? scanResult.getFxList().getBaseCurr() : "";
    }

    @Override
    public final String getBaseAmount() {
        return scanResult.getFxList() != null ? scanResult.getFxList().getBaseAmount() : "";
    }

    @Override
    public final boolean hasBaseAmount() {
        // Null and empty both count as having no base amount.
        return scanResult.getFxList() != null && (scanResult.getFxList().getBaseAmount() != null && !scanResult.getFxList().getBaseAmount().equals(""));
    }

    @Override
    public final String getFxRateLabel() {
        // For example, a base currency of USD and an fx of 83.1 give "1USD = 83.1 INR", with no
        // space after the 1.
        return (scanResult.getFxList() != null ? "1" + scanResult.getFxList().getBaseCurr() + " = " + scanResult.getFxList().getFx() + " INR" : "");
    }

    @Override
    public final double getFxRate() {
        // Without an FX list this parses "0" and returns 0.0. A rate in the list that is not
        // numeric makes Double.parseDouble throw NumberFormatException.
        return Double.parseDouble(scanResult.getFxList() != null ? scanResult.getFxList().getFx() : "0");
    }

    @Override
    public final String getConvertedAmount() {
        // Falls back from the FX converted amount to enteredAmount and then to an empty string. In
        // both, the literal text "null" counts as absent.
        return scanResult.getFxList() != null && scanResult.getFxList().getConvertedAmount() != null && !scanResult.getFxList().getConvertedAmount().equals("null") ? scanResult.getFxList().getConvertedAmount()
                : enteredAmount != null && !enteredAmount.equals("null") ? enteredAmount : "";
    }

    @Override
    public final String getMarkupLabel() {
        // The mkup value is shown with a percent sign, so 1.5 becomes "1.5%".
        return scanResult.getFxList() != null ? scanResult.getFxList().getMkup() + "%" : "";
    }

    @Override
    public final double getMarkup() {
        // Uses the same zero default and parse rule as getFxRate.
        return Double.parseDouble(scanResult.getFxList() != null ? scanResult.getFxList().getMkup() : "0");
    }

    /**
     * scanResult must be present before the base class runs; a missing one throws before
     * super.readArguments.
     */
    @Override
    public final void readArguments(Bundle args, FragmentActivity fragment) {
        // Both values arrive as Serializable extras. The payee may be null, and the checks below
        // guard against that.
        scanResult = (ScanResult) args.getSerializable("ScanResult");
        payee = (ResponseSavePayee) args.getSerializable("ResponseSavePayee");
        this.fragment = fragment;
        requestHelper = new ScanQrCallbacks();

        if (scanResult == null)
            throw new IllegalArgumentException();
        super.readArguments(args, fragment);

        // scan and UPI_ATM payees trigger a VPA lookup with the QR's stored request.
        // ScanQrCallback passes the response on to ScanQrResponseCallback. The payee type must be
        // non-null here.
        if (scanResult != null && payee != null &&
                (payee.getPayeeType().equals("scan") || payee.getPayeeType().equals("UPI_ATM"))) {
            RequestScanQr requestScanQr = scanResult.getRequestScanQr();
            ScanQrResponseCallback handler = new ScanQrResponseCallback(this, requestScanQr, fragment);
            RetrofitFactory.createRetrofit(fragment, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .scanVPA(requestScanQr).enqueue(new ScanQrCallback(handler));
        } else {
            // Other payees publish tip or split details only when the QR carries one of them.
            // super.scanResult is the base class field, not this class's ScanResult field of the
            // same name.
            if (scanResult != null && (!TextUtils.isEmpty(scanResult.getEnTips()) || !TextUtils.isEmpty(scanResult.getSplit()))) {
                ResponseScanQr vpaRegister = new ResponseScanQr();
                vpaRegister.setVpa(payee);
                vpaRegister.setScanResult(scanResult);
                super.scanResult.setValue(vpaRegister);
            }
        }
    }

    @Override
    public final boolean hasAmount() {
        // Without an amount, true only for an empty, non-null amount with a positive mam. With an
        // amount and a positive mam, true only when mam exceeds the amount; otherwise true when
        // the amount is positive. For example, 500 with mam 0 gives true, 500 with mam 100 gives
        // false, "" with mam 100 gives true, and a null amount gives false.
        return (scanResult.getAmount() == null || scanResult.getAmount().isEmpty()) ?
                scanResult.getAmount() != null && scanResult.getMam() != null && Utility.parseDoubleSafe(scanResult.getMam()) > 0
                :
                Utility.parseDoubleSafe(scanResult.getMam()) > 0 ?
                        Utility.parseDoubleSafe(scanResult.getMam()) > Utility.parseDoubleSafe(scanResult.getAmount())
                        :
                        scanResult != null && !scanResult.getAmount().equals("null") && (Utility.parseDoubleSafe(scanResult.getAmount()) > 0);
    }

    @Override
    public final boolean hasRemark() {
        // A remark containing * is treated as no remark.
        return scanResult != null && scanResult.getRemark() != null && !scanResult.getRemark().contains("*");
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public final boolean validateAmount() {
        // Uses the same 100000 default as the base class when the payee gives no limit.
        double yesPaylimit = payee != null && payee.getPerTxnLimit() != null && !payee.getPerTxnLimit().isEmpty() ? Utility.parseDoubleSafe(payee.getPerTxnLimit()) : 100000.0;
        // UPI ATM withdrawal needs an account that supports version 2.91
        if (payee != null && payee.getPayeeType()
                .equalsIgnoreCase("UPI_ATM") &&
                selectedAccount != null &&
                selectedAccount.getAccount().getVersionsSupportedCSV() != null &&
                !selectedAccount.getAccount().getVersionsSupportedCSV().contains("2.91")) {
            // Returns false without setting amountError, so any earlier message stays on screen.
            return false;
        }

        // Three branches: a QR with a minimum (mam) and no FX, a QR with no minimum and no FX, and
        // an FX payment, which only needs internationalChecked.
        if (!TextUtils.isEmpty(scanResult.getMam()) && !isFxTransaction()) {

            try {
                String scanFrom = Utility.getPrefString(fragment, "scanFrom");
                float minAmount = Utility.parseFloatSafe(scanResult.getMam());
                float inputAmount = Utility.parseFloatSafe(enteredAmount);

                // A QR uploaded from the gallery is capped at 2000 ahead of every other limit. For
                // example, 2500 fails here even under a 100000 limit.
                if (scanFrom.equalsIgnoreCase("gallery") && inputAmount > 2000.0) {
                    amountError.setValue(fragment.getString(R.string.qr_is_uploaded_from_gallery, ConstantMethods.formatAmountIndian(Utility.formatAmount(2000.0))));
                    return false;
                }

                // Checks run in order: gallery cap, minimum, QR upper bound, per-transaction
                // limit, star in the note, errorTitle. With a mam of 100 and an amount of 500, 50
                // fails the minimum, 600 fails the range and 300 moves on. A QR amount of 0 turns
                // off the upper bound.
                if (inputAmount < minAmount) {
                    amountError.setValue("Please enter an amount greater than " + ConstantMethods.formatAmountIndian(scanResult.getMam()));
                    return false;
                }

                if (inputAmount > Utility.parseFloatSafe(scanResult.getAmount()) && Utility.parseDoubleSafe(scanResult.getAmount()) != 0) {
                    amountError.setValue("Please enter an amount between " + ConstantMethods.formatAmountIndian(scanResult.getMam()) + "-" + ConstantMethods.formatAmountIndian(scanResult.getAmount()));
                    return false;
                }


                if (inputAmount > yesPaylimit) {
                    amountError.setValue(fragment.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatAmount(yesPaylimit))));
                    return false;
                }

                if (remark != null && remark.contains("*")) {
                    amountError.setValue("Star is not allowed in the note");
                    return false;
                }

                // An errorTitle of "new" blocks a scan payee without a message. Any other
                // non-empty title is shown as the error.
                if (errorTitle.equals("new") && payee != null && payee.getPayeeType().equals("scan")) {
                    return false;
                } else if (!errorTitle.equals("") && !errorTitle.equals("new")) {
                    amountError.setValue(errorTitle);
                    return false;
                } else {
                    amountError.setValue("");
                }
                // The minimum check above has already passed by this point, so this yields true.
                return inputAmount >= minAmount;

            } catch (Exception ex) {
                // Any exception in these checks clears the error and accepts the amount.
                amountError.setValue("");
                return true;
            }

        } else if (TextUtils.isEmpty(scanResult.getMam()) && !isFxTransaction()) {

            // Same checks as the branch above, without the minimum and the QR range.
            try {
                String scanFrom = Utility.getPrefString(fragment, "scanFrom");
                float inputAmount = Utility.parseFloatSafe(enteredAmount);
                if (scanFrom.equalsIgnoreCase("gallery") && inputAmount > 2000.0) {
                    amountError.setValue(fragment.getString(R.string.qr_is_uploaded_from_gallery, ConstantMethods.formatAmountIndian(Utility.formatAmount(2000.0))));
                    return false;
                }

                if (inputAmount > yesPaylimit) {
                    amountError.setValue(fragment.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatAmount(yesPaylimit))));
                    return false;
                }

                if (remark != null && remark.contains("*")) {
                    amountError.setValue("Star is not allowed in the note");
                    return false;
                }

                if (errorTitle.equals("new") && payee != null && payee.getPayeeType().equals("scan")) {
                    return false;
                } else if (!errorTitle.equals("") && !errorTitle.equals("new")) {
                    amountError.setValue(errorTitle);
                    return false;
                } else {
                    amountError.setValue("");
                }

            } catch (Exception ex) {
                amountError.setValue("");
                return true;
            }
        } else if (isFxTransaction()) {

            // An FX payment passes only once internationalChecked is set, and no amount limits are
            // checked.
            if (!internationalChecked) {
                return false;
            }
        }
        // Also reached from the no-minimum branch once every check there passes.
        return true;
    }

    @Override
    public final String getRemarkText() {
        if (payee != null) {
            // ATM withdrawals show the QR remark, or an ATM ID label when the remark is null or
            // empty.
            if ("UPI_ATM".equals(payee.getPayeeType())) {
                if (scanResult != null && scanResult.getRemark() != null && !scanResult.getRemark().isEmpty()) {
                    return scanResult.getRemark();
                } else {
                    return "ATM ID \u2013";
                }
            }
        }

        // For other payees the QR remark takes precedence over the typed remark.
        return scanResult != null && scanResult.getRemark() != null ? scanResult.getRemark() : remark;
    }

    @Override
    public final String getPayButtonText(FragmentActivity fragment) {
        // A null payee or payee type shows pay now.
        if (payee != null && payee.getPayeeType() != null && payee.getPayeeType().equals("UPI_ATM")) {
            return fragment.getString(R.string.withdraw_cash);
        } else
            return fragment.getString(R.string.pay_now);
    }

    @Override
    public final String getDefaultAmount() {
        // The default comes from the nonzero QR amount, then the nonzero mam, then enteredAmount,
        // then an empty string. For example, an amount of 0 with a mam of 250 yields 250 formatted
        // by Utility.formatAmount.
        return scanResult != null && scanResult.getAmount() != null && !scanResult.getAmount().equals("null") && (Utility.parseDoubleSafe(scanResult.getAmount()) != 0) ? Utility.formatAmount((Utility.parseDoubleSafe(scanResult.getAmount())))
                :
                scanResult != null && scanResult.getMam() != null && !scanResult.getMam().equals("null") && (Utility.parseDoubleSafe(scanResult.getMam()) != 0) ? Utility.formatAmount((Utility.parseDoubleSafe(scanResult.getMam())))
                        :
                        enteredAmount != null && !enteredAmount.equals("null") ? enteredAmount : "";
    }
}
