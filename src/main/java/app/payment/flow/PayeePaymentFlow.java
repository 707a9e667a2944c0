/*
 * Builds and submits a payment to a saved payee once the user confirms an amount. onProceed sends
 * the confirm action either to navigation or to initiatePayment. initiatePayment builds the
 * beneficiary account and asks NpciCLFunctions to collect credentials. In the success callback it
 * fills a RequestSendMoney from the inherited payee, selectedAccount, enteredAmount, remark, tip
 * and fee fields, then either publishes it or sends it with PaymentApi.sendMoney. On error it
 * either starts a lite sync registration or sends statusMessage home. validateAmount checks the
 * typed amount against a recharge range or a per-transaction limit, and attachPayload and
 * applyFxAmounts are pass-through hooks that ScanResultPayFlow overrides.
 */
package app.payment.flow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.dorvoZo.model.RequestLiteRegister;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;
import api.callbacks.PaymentApi;

import java.util.HashMap;
import java.util.Locale;

public class PayeePaymentFlow extends BaseAmountFragment {

    public PaymentApi transactionClient = new PaymentApi();
    /**
     * Set by getPayButtonText and read by validateAmount for its error strings, so validateAmount
     * needs getPayButtonText to have run before it reports an error.
     */
    public FragmentActivity currentFragment;

    @Override
    public final Boolean isPrimaryActionEnabled() {
        return true;
    }

    @Override
    public final Boolean isSecondaryActionEnabled() {
        return true;
    }

    /***************Payflow to Pay to Payee ***********************/

    public String getTransactionType() {
        // selfTransfer and UPI_OD payees count as SELF_PAY, and every other type, including null,
        // counts as P2P_PAY. The comparison ignores case. Once initiatePayment renames
        // selfTransfer to self, a later call for the same payee gives P2P_PAY.
        return payee.getPayeeType() != null && (payee.getPayeeType()
                .equalsIgnoreCase("selfTransfer") || payee.getPayeeType()
                .equalsIgnoreCase("UPI_OD")) ? "SELF_PAY" : "P2P_PAY";
    }

    public final void initiatePayment(final FragmentActivity activity) {

        // prepare beneficiary account
        VpaBankAccount benAccount = new VpaBankAccount();
        // Beneficiary side handed to the credential library: the payee's bank name, its account
        // number used as the masked number, and its VPA.
        UserBankAccount userBankAccount = new UserBankAccount();
        userBankAccount.setName(payee.getRegisteredBankName());
        userBankAccount.setMaskedAccountNumber(payee.getPayeeAccountNo());
        benAccount.setAccount(userBankAccount);
        benAccount.setVpa(payee.getVpa());

        // The transaction type is fixed here, before the rename below, so a selfTransfer payee is
        // still classed as SELF_PAY. Subclasses may add a payload through attachPayload.
        if (selectedAccount != null) {
            selectedAccount.setTransactionType(getTransactionType());
            selectedAccount = attachPayload(selectedAccount);
        }

        // After the rename the callback's self checks match, which picks the SELF_TRANSFER_DEBIT
        // channel and sends the payee's account id.
        if (payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("selfTransfer")) {
            payee.setPayeeType("self");
        }

        // Only an account whose DorvoZo link is exactly UPI Lite supplies its own registration
        // format. Every other case, including a null selectedAccount, uses FORMAT3.
        String mobRegFormat = selectedAccount != null && selectedAccount.getAccount() != null &&
                selectedAccount.getAccount().getDorvoZoLinked() != null && selectedAccount.getAccount().getDorvoZoLinked().equals("UPI Lite") ?
                selectedAccount.getAccount().getMobRegFormat() : "FORMAT3";

        try {
            // The outcome comes back through the callback below. Exceptions thrown by the start
            // call itself are turned into statusMessage texts by the catch blocks at the end.
            NpciCLFunctions.getInstance(null)
                    .startTransaction(activity, selectedAccount, benAccount, mobRegFormat, "pay", enteredAmount, new NpciCLFunctions.ResultCallback2() {
                        @Override
                        public void onResult(NpciCLFunctions.CLResult clResult) {
                            // The library's signature serves as the request id and later fills
                            // both the UPI and the merchant request id.
                            String requestId = clResult.signature;
                            String credentialBlock = clResult.response;
                            RequestSendMoney sendMoney = new RequestSendMoney();
                            // Grouping commas are stripped before parsing and the amount is
                            // formatted with a US locale. For example, "1,250.5" becomes 1250.5
                            // and is sent as "1250.50", with a dot whatever the device locale.
                            String text = enteredAmount.replaceAll("[\\,]", "");
                            Float amount = Utility.parseFloatSafe(text);
                            sendMoney.setAmount(String.format(Locale.US, "%.02f", amount));
                            sendMoney.setCredBlock(credentialBlock);
                            sendMoney.setPayee(payee);
                            sendMoney.setPayeeName(payee.getPayeeName() != null ? payee.getPayeeName() : payee.getRegisteredBankName());
                            // An empty remark is sent as General, while a null remark stays null.
                            sendMoney.setRemarks(remark != null && remark.equals("") ? "General" : remark);
                            sendMoney.setTransactionType(selectedAccount != null && selectedAccount.getTransactionType() != null ? selectedAccount.getTransactionType() : "");
                            sendMoney.setBankAccountUniqueId(selectedAccount != null && selectedAccount.getAccount() != null ? selectedAccount.getAccount().getBankAccountUniqueId() : "");

                            // Coordinates are sent only when GPS is on and fine location is
                            // granted. A last fix of exactly 0,0 is sent as zero strings, but the
                            // address lookup still runs with those values.
                            if (Utility.isGpsEnabled(activity) && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                if (ConstantMethods.lastLatitude == 0.0 && ConstantMethods.lastLongitude == 0.0) {
                                    sendMoney.setLatitude("0.000000");
                                    sendMoney.setLongitude("0.000000");
                                } else {
                                    sendMoney.setLatitude(String.valueOf(ConstantMethods.lastLatitude));
                                    sendMoney.setLongitude(String.valueOf(ConstantMethods.lastLongitude));
                                }
                                sendMoney.setLocation(Utility.getLocationAddress(activity, ConstantMethods.lastLatitude, ConstantMethods.lastLongitude));
                            } else {
                                sendMoney.setLatitude("0.000000");
                                sendMoney.setLongitude("0.000000");
                                sendMoney.setLocation("DEFAULT");
                            }
                            // The tip and the convenience fee are optional. The fee is added only
                            // when the debit account's type is in creditAccountTypes.
                            if (!TextUtils.isEmpty(tipAmount)) {
                                sendMoney.setTips(Utility.formatDecimal(Utility.parseDoubleSafe(tipAmount)));
                            }
                            if (!TextUtils.isEmpty(convenienceFee) && ConstantMethods.creditAccountTypes.contains(selectedAccount.getAccount().getType())) {
                                sendMoney.setConvenienceFee(Utility.formatDecimal(Utility.parseDoubleSafe(convenienceFee)));
                            }

                            // Bill-payment types map straight to channel types. These comparisons
                            // are case-sensitive, while the chain further down ignores case.
                            if (payee.getPayeeType() != null && (payee.getPayeeType().equals("bbpsRecharge") || payee.getPayeeType().equals("bbpsGiftCard") || payee.getPayeeType().equals("bbps")
                                    || payee.getPayeeType().equals("bbpsGiftVoucher"))) {
                                switch (payee.getPayeeType()) {
                                    case "bbpsGiftCard":
                                        sendMoney.setChannelType("GIFTCARD");
                                        break;
                                    case "bbpsRecharge":
                                        sendMoney.setChannelType("RECHARGE");
                                        break;
                                    case "bbpsGiftVoucher":
                                        sendMoney.setChannelType("GIFT_VOUCHER");
                                        break;
                                    case "bbps":
                                        sendMoney.setChannelType("BBPS");
                                        break;
                                }
                            } else if ((payee.getRegisteredBankName() != null && payee.isYesBankTaltaZoRecharge())) {
                                sendMoney.setChannelType("TALTAZO");
                            } else {
                                // Maps the payee type to a channel, ignoring case, and falls back
                                // to UPI_ID when the type is null or unmatched. For example,
                                // contact gives UPI_NUMBER, and a renamed selfTransfer gives
                                // SELF_TRANSFER_DEBIT.
                                sendMoney.setChannelType(payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("UPI_INTERNATIONAL") ? "GLOBAL" :
                                        payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("self") ? "SELF_TRANSFER_DEBIT" :
                                                payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("UPI_OD") ? "SELF_TRANSFER_DEBIT_REPAY" :
                                                        payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("bankAccount") ? "BANK_ACCOUNT" :
                                                                payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("UPI") ? "UPI_ID" :
                                                                        payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("contact") ? "UPI_NUMBER" :
                                                                                payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("scan") ? "SCAN_AND_PAY" :
                                                                                        payee.getPayeeType() != null && payee.getPayeeType().equalsIgnoreCase("intent") ? "INTENT" :
                                                                                                "UPI_ID");
                            }
                            sendMoney.setUpiRequestId(requestId);
                            sendMoney.setMerchantRequestId(requestId);
                            if (billerData != null) {
                                // Strips a leading +91, or just +9, from the beneficiary mobile,
                                // so "+919812345678" becomes "9812345678". A null mobile becomes
                                // an empty string.
                                billerData.setBeneficiaryMobile((billerData != null && billerData.getBeneficiaryMobile() != null ? billerData.getBeneficiaryMobile().replaceAll("\\+91?", "") : ""));
                            }
                            sendMoney.setBillerData(billerData);

                            // Only self transfers carry the destination account id.
                            if (payee.getPayeeType() != null && payee.getPayeeType()
                                    .equalsIgnoreCase("self")) {
                                sendMoney.setPayeeBankAccountUniqueId(payee.getPayeeBankAccountUniqueId());
                            }
                            // UPI Lite payments add a fixed purpose code, the account's LRN and
                            // the credential result's salt as the timestamp.
                            if (selectedAccount != null && selectedAccount.getAccount().getDorvoZoLinked() != null &&
                                    selectedAccount.getAccount().getDorvoZoLinked().equalsIgnoreCase("UPI Lite")) {
                                sendMoney.setPurpose("44");
                                sendMoney.setLrn(selectedAccount.getAccount().getDorvoZoLrn());
                                sendMoney.setTimestamp(clResult.salt);
                            }
                            // Checked last so UPI_ATM replaces whichever channel was chosen above;
                            // that chain would otherwise give UPI_ID.
                            if (payee.getPayeeType() != null && payee.getPayeeType()
                                    .equalsIgnoreCase("UPI_ATM")) {
                                sendMoney.setChannelType("ATM");
                            }
                            // For bill and recharge services the request is handed on through
                            // requestSendMoneyResult instead of being sent here; applyFxAmounts is applied
                            // only on the direct send path. mode must be non-null.
                            if (mode.contains("bbps") || mode.equals("mobileRecharge")) {
                                requestSendMoneyResult.setValue(sendMoney);
                            } else {
                                // The progress indicator is shown before the direct send starts.
                                progressVisibility.setValue(View.VISIBLE);
                                RequestSendMoney payRequest = applyFxAmounts(sendMoney);
                                PaymentApi.sendMoney(activity, payRequest,
                                        new AccountListAdapter(PayeePaymentFlow.this, activity));
                            }
                        }

                        @Override
                        public void onError(String responseCode, String requestId) {
                            // SYNC_REQUIRED registers a lite sync using the library's request id
                            // and the account's LRN. It then continues through
                            // NavigationClickListener with the stored mobile number prefixed by 91
                            // and the Android id.
                            if (responseCode.equals("SYNC_REQUIRED")) {
                                Toast.makeText(activity, responseCode, Toast.LENGTH_SHORT).show();
                                progressVisibility.setValue(View.VISIBLE);
                                String deviceId = ConstantMethods.getAndroidId(activity);
                                String mobileNumber = "91" + Utility.getPrefString(activity, "mobileno");
                                String accountUniqueId = selectedAccount.getAccount().getReferenceId() != null ? selectedAccount.getAccount().getReferenceId() : null;
                                RequestLiteRegister liteRegister = new RequestLiteRegister();
                                liteRegister.setUpiRequestId(requestId);
                                liteRegister.setLrn(selectedAccount.getAccount().getDorvoZoLrn());
                                liteRegister.setNote(remark != null && remark.equals("") ? "General" : remark);
                                PaymentApi.registerLite(activity, liteRegister,
                                        "sync", new NavigationClickListener(activity, PayeePaymentFlow.this, mobileNumber, deviceId, accountUniqueId));
                            } else {
                                // USER_ABORTED returns home silently. Any other code is first
                                // shown as a toast.
                                if (!responseCode.equals("USER_ABORTED")) {
                                    Toast.makeText(activity, responseCode, Toast.LENGTH_SHORT).show();
                                }
                                statusMessage.setValue("toHomePage");
                            }

                        }
                    });
        } catch (IllegalStateException e) {
            // Each exception type maps to its own status message, and any other failure uses the
            // generic something-went-wrong string.
            statusMessage.setValue("Failed to establish secure connection with NPCI servers");
        } catch (IllegalArgumentException e) {
            statusMessage.setValue("Not all arguments provided to NPCL");
        } catch (Exception e) {
            statusMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
        }
    }

    @Override
    public String getRemarkText() {
        // Returns an empty string when the payee has no stored remark.
        return payee.getRemark() != null ? payee.getRemark() : "";
    }

    @Override
    public String getPayButtonText(FragmentActivity fragment) {
        // Caches the activity so validateAmount can build its error messages.
        currentFragment = fragment;
        // TaltaZo recharge payees get the add-money label. A null payee, or any other payee, gets
        // pay now.
        return payee != null && payee.isYesBankTaltaZoRecharge() ? fragment.getString(R.string.add_money) : fragment.getString(R.string.pay_now);
    }

    @Override
    public String getDefaultAmount() {
        // A pay-again amount stored on the payee takes precedence over the typed amount.
        return payee.getPayAgainAmt() != null ? payee.getPayAgainAmt() : enteredAmount;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public boolean validateAmount() {
        // The limit defaults to 100000 unless the payee gives a non-empty per-transaction limit.
        // For example, a limit of "5000" with an entry of 6000 fails with amt_validation showing
        // 5000.
        float inputAmount = Utility.parseFloatSafe(enteredAmount);
        double yesPaylimit = 100000.0;
        if (payee != null) {
            if (payee.getPerTxnLimit() != null && (!payee.getPerTxnLimit().isEmpty()))
                yesPaylimit = Utility.parseDoubleSafe(payee.getPerTxnLimit());
            // For a TaltaZo recharge, the minimum and maximum are read from
            // ConstantMethods.fastagMinAmount and fastagMaxAmount, and an in-range amount returns
            // before the per-transaction limit check.
            if (payee.isYesBankTaltaZoRecharge()) {
                double maxValueLimit = Utility.parseDoubleSafe(ConstantMethods.fastagMaxAmount);
                double minValueLimit = Utility.parseDoubleSafe(ConstantMethods.fastagMinAmount);
                // Both bounds are inclusive: with a minimum of 100 and a maximum of 10000, entries
                // of 100 and 10000 pass and 99 fails.
                if (!(inputAmount >= minValueLimit && inputAmount <= maxValueLimit)) {
                    amountError.setValue(currentFragment.getString(R.string.enter_amount_between_value, ConstantMethods.formatAmountIndian(Utility.formatAmount(minValueLimit)), ConstantMethods.formatAmountIndian(Utility.formatAmount(maxValueLimit))));
                    return false;

                } else {
                    amountError.setValue("");
                    return true;
                }
            }
        }

        // An amount equal to the limit passes; only a strictly greater amount fails.
        if (inputAmount > yesPaylimit) {
            amountError.setValue(currentFragment.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatAmount(yesPaylimit))));
            return false;
        }
        // Clearing amountError on success removes any message left by an earlier check.
        amountError.setValue("");
        return true;
    }

    @Override
    public boolean hasRemark() {
        // True for any non-null remark, even an empty one.
        return payee.getRemark() != null;
    }

    @Override
    public final void onProceed(FragmentActivity fragment, UpiPayAmountFragment upiPayAmountFragment) {
        // The action label decides the path. The okay label pops back to the home page and keeps
        // it on the stack, Add_New_Bank_Account opens the credit card screen tagged UPI_OD, and
        // anything else starts the payment.
        if (actionState.getValue() != null && actionState.getValue().equals(fragment.getString(R.string.okay))) {
            NavHostFragment.Companion.findNavController(upiPayAmountFragment).popBackStack(R.id.HomePageFragment, false);
        } else if (actionState.getValue() != null && actionState.getValue().equals(fragment.getString(R.string.Add_New_Bank_Account))) {
            NavController navController = NavHostFragment.Companion.findNavController(upiPayAmountFragment);
            // The fromScreen value is placed in a map and then copied into the navigation bundle.
            HashMap<String, String> arguments = new HashMap<>();
            arguments.put("fromScreen", "UPI_OD");
            Bundle bundle = new Bundle();
            if (arguments.containsKey("fromScreen")) {
                bundle.putString("fromScreen", arguments.get("fromScreen"));
            }
            navController.navigate(R.id.action_UpiPayAmountFragment_to_CreditCardFragment, bundle, null);
        } else {
            // The same activity is the context for the credential library and the send call.
            initiatePayment(fragment);
        }

    }

    //methods to overriden from scanResult screen
    public VpaBankAccount attachPayload(VpaBankAccount acc) {
        // The base flow attaches nothing. ScanResultPayFlow overrides this to carry the scanned
        // UPI request id.
        return acc;
    }

    public RequestSendMoney applyFxAmounts(RequestSendMoney payload) {
        // Returned unchanged here. The scan subclass adds FX amounts, the scan result and its
        // transaction reference.
        return payload;
    }

}
