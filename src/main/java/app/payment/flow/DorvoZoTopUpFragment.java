package app.payment.flow;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.SendMoney.TransactionDetails.model.RequestCommonMandate;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.dorvoZo.model.CreateMandateAutoTopUp;
import com.bravevex.dorvoZo.model.RequestLiteRegister;
import com.bravevex.dorvoZo.model.ResponseLiteRegister;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import api.ActionHandler;
import api.callbacks.PaymentApi;
import mandate.MandateExecutor;

/**
 * Amount screen in mode dorvoZoTopUp: loads money into UPI Lite from the chosen account (registering
 * UPI Lite on it first when it has no LRN yet). After the
 * UPI PIN a one-time mandate is created (MandateCreateCallback) and executed for the amount
 * (ExecuteMandateCallback, SendMoneyCallback); a mandate that cannot be executed is revoked again.
 */
public final class DorvoZoTopUpFragment extends BaseAmountFragment {
    public final ActionHandler mandateApi = new ActionHandler();
    public final MandateExecutor helper = MandateExecutor.INSTANCE;
    public FragmentActivity hostFragment;

    @Override
    public final void readArguments(android.os.Bundle args, FragmentActivity activity) {
        hostFragment = activity;
        super.readArguments(args, activity);
    }

    @Override
    public final String getTitleText(FragmentActivity activity) {
        return activity.getString(R.string.top_up);
    }

    @Override
    public final String getPayButtonText(FragmentActivity activity) {
        return activity.getString(R.string.add_money);
    }

    /** The initial top-up typed on the auto-load screen (its payee's initialAmount, ClickDispatchListener kind 10) fills the field. */
    @Override
    public final String getDefaultAmount() {
        return payee != null && !TextUtils.isEmpty(payee.getInitialAmount()) ? payee.getInitialAmount() : enteredAmount;
    }

    /** The amount may not pass the UPI Lite wallet limit from the login parameters (2000 without them). */
    @Override
    public final boolean validateAmount() {
        double limit = MainActivity.loginPasscodeResponse != null && MainActivity.loginPasscodeResponse.getParameters() != null
                ? Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.getParameters().getMax_WALLET_LOAD_AMOUNT()) : 2000;
        double amount = Utility.parseDoubleSafe(enteredAmount);
        if (hostFragment != null) {
            amountError.setValue(amount <= limit ? "" : hostFragment.getString(R.string.amt_validation,
                    ConstantMethods.formatAmountIndian(Utility.formatDecimal(limit))));
        }
        return amount <= limit;
    }

    @Override
    public final void onProceed(FragmentActivity activity, UpiPayAmountFragment fragment) {
        if (selectedAccount == null) {
            Toast.makeText(activity, R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
            return;
        }
        String amount = String.format(Locale.ENGLISH, "%.02f", Utility.parseFloatSafe(enteredAmount.replaceAll("[\\,]", "")));
        if (TextUtils.isEmpty(selectedAccount.getAccount().getDorvoZoLrn())) {
            // a first top-up: UPI Lite is registered on the account first, and the LRN it gets is the one the top-up loads
            RequestLiteRegister register = new RequestLiteRegister();
            register.setUpiRequestId(activity.getString(R.string.tidPrefix) + UUID.randomUUID().toString().replace("-", ""));
            register.setBankAccountUniqueId(selectedAccount.getAccount().getBankAccountUniqueId());
            register.setAccountReferenceId(selectedAccount.getAccount().getReferenceId());
            register.setNote("General");
            PaymentApi.registerLiteFromFragment(activity, register, new PaymentApi.LiteRegisterHandler() {
                @Override
                public void onSuccess(ResponseModel<ResponseLiteRegister> reply) {
                    if (reply != null && reply.getResponseBody() != null && !TextUtils.isEmpty(reply.getResponseBody().lrn)) {
                        selectedAccount.getAccount().setDorvoZoLrn(reply.getResponseBody().lrn);
                        onProceed(activity, fragment);
                    } else {
                        errorMessage.setValue(reply != null && reply.getResponseMessage() != null ? reply.getResponseMessage() : activity.getString(R.string.something_went_wrong_msg));
                    }
                }

                @Override
                public void onError(Throwable th) {
                    errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
                }
            });
            return;
        }
        CreateMandateAutoTopUp topUp = topUp(activity, amount);
        VpaBankAccount lite = new VpaBankAccount();
        lite.setVpa(selectedAccount.getVpa());
        UserBankAccount liteAccount = new UserBankAccount();
        liteAccount.setName("UPI LITE");
        lite.setAccount(liteAccount);
        try {
            NpciCLFunctions.getInstance(null).startTransaction(activity, selectedAccount, lite, "FORMAT3", "mandate", topUp.getAmount(),
                    new MandateCreateCallback(this, activity, selectedAccount, topUp));
        } catch (Exception e) {
            errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
        }
    }

    /**
     * A one-time mandate from the chosen account to the user's own UPI Lite; or, for the initial top-up of the auto-load
     * screen (its payee carries the auto-load amount, threshold and end date), the auto-load mandate as that screen
     * creates it (ClickDispatchListener kind 10), whose first execution is this amount.
     */
    public final CreateMandateAutoTopUp topUp(FragmentActivity activity, String amount) {
        String name = Utility.getPrefString(activity, "UserName");
        if (payee == null || TextUtils.isEmpty(payee.getAutoLoad())) {
            String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
            return new CreateMandateAutoTopUp(amount, selectedAccount.getVpa(), name, "EXACT", "UPI Lite",
                    "ONETIME", selectedAccount.getVpa(), today, today, "71", "LITE_TOPUP", "00", "", "", amount);
        }
        return new CreateMandateAutoTopUp(MainActivity.loginPasscodeResponse.getParameters().getMax_WALLET_LOAD_AMOUNT(),
                selectedAccount.getAccount().getDorvoZoLrn() + ".Lrn@" + selectedAccount.getVpa().split("@")[1], name, "MAX", "UPI Lite",
                "ASPRESENTED", selectedAccount.getVpa(), new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date()),
                Utility.convertDateFormat(payee.getEndDate(), "dd/MM/yyyy", "yyyy/MM/dd"), "71", "LITE_MANDATE", "00",
                String.format(Locale.ENGLISH, "%.02f", Utility.parseFloatSafe(payee.getThreshold())),
                String.format(Locale.ENGLISH, "%.02f", Utility.parseFloatSafe(payee.getAutoLoad())), amount);
    }

    /** Revokes the top-up mandate whose execution failed; the payment is reported as failed either way. */
    public final void revokeMandate(FragmentActivity activity, ResponseSendMoney created) {
        RequestCommonMandate request = new RequestCommonMandate();
        request.setBankAccountUniqueId(created.getBankAccountUniqueId() != null ? created.getBankAccountUniqueId() : "");
        request.setOrgMandateId(created.getOrgMandateId() != null ? created.getOrgMandateId() : "");
        request.setRemarks(created.getRemarks() != null ? created.getRemarks() : "");
        request.setUpiRequestId(activity.getString(R.string.tidPrefix) + UUID.randomUUID().toString().replace("-", ""));
        request.setValidityEnd(created.getValidityEnd());
        request.setAmount(created.getAmount());
        request.setRequestType("REVOKE");
        request.setInitiatedBy("PAYEE");
        mandateApi.requestRevoke(activity, request, new ActionHandler.ResponseListener() {
            @Override
            public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
                progressVisibility.setValue(View.GONE);
                errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
            }

            @Override
            public void onError(Throwable throwable) {
                progressVisibility.setValue(View.GONE);
                errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
            }
        });
    }
}
