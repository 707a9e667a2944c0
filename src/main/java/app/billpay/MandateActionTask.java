/*
 * Carries one payer action on a mandate from UPI PIN entry to the server reply. start checks its
 * inputs and asks the PIN library to begin a transaction with this task as callback. onResult
 * turns the returned transaction id and credential block into a mandate request and sends it, and
 * onSuccess or onError then publish the outcome. Callers learn everything through the LiveData
 * fields passed in, not through return values.
 */
package app.billpay;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.bravevex.SendMoney.TransactionDetails.model.RequestCommonMandate;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;

import api.ActionHandler;
import network3.RetrofitFactory;
import network3.YesPayApi;

/**
 * Runs one payer action on a mandate ("pause", "unpause", "revoke" or "modify"): the UPI PIN through
 * the NPCI library, then mandate/pause (pause, unpause) or mandate/update (revoke, modify).
 * first/second/third carry the action's inputs: pause start and end; for modify the new validity
 * end (second) and amount (third).
 */
public final class MandateActionTask implements NpciCLFunctions.ResultCallback2, ActionHandler.ResponseListener {
    public final FragmentActivity activity;
    public final String actionType;
    public final ResponseSendMoney mandate;
    public final String amount;
    public final VpaBankAccount account;
    public final MutableLiveData<Integer> progress;
    public final MutableLiveData<String> message;
    public final MutableLiveData<ResponseSendMoney> result;
    public final ActionHandler actionHandler;
    public final String first;
    public final String second;
    public final String third;
    public final MutableLiveData<String> error;

    public MandateActionTask(FragmentActivity activity, String actionType, ResponseSendMoney mandate, String amount,
                             VpaBankAccount account, MutableLiveData<Integer> progress, MutableLiveData<String> message,
                             MutableLiveData<ResponseSendMoney> result, ActionHandler actionHandler,
                             String first, String second, String third, MutableLiveData<String> error) {
        this.activity = activity;
        this.actionType = actionType;
        this.mandate = mandate;
        this.amount = amount;
        this.account = account;
        this.progress = progress;
        this.message = message;
        this.result = result;
        this.actionHandler = actionHandler;
        this.first = first;
        this.second = second;
        this.third = third;
        this.error = error;
    }

    public void start() {
        // Both are read again in onResult, so a missing one ends the action here with an error and
        // no PIN prompt.
        if (account == null || mandate == null) {
            error.setValue("No linked account found for this mandate");
            return;
        }
        // Only the payee's VPA and name are known from the mandate, so the payee account's masked
        // number is left empty.
        VpaBankAccount payee = new VpaBankAccount();
        payee.setVpa(mandate.getPayeeVpa());
        UserBankAccount payeeAccount = new UserBankAccount();
        payeeAccount.setName(mandate.getPayeeName());
        payeeAccount.setMaskedAccountNumber("");
        payee.setAccount(payeeAccount);
        // The PIN screen amount prefers third (the new amount of a modify), then amount, then
        // "0.00". Modify with third "500.00" shows 500.00; pause with third null and amount "250"
        // shows 250; both null shows 0.00.
        String pinAmount = third != null && !third.isEmpty() ? third : amount;
        try {
            NpciCLFunctions.getInstance(null).startTransaction(activity, account, payee, "FORMAT3", "mandate",
                    pinAmount != null ? pinAmount : "0.00", this);
        } catch (Exception e) {
            // Any exception while starting the PIN request ends the action; its message is
            // published, or a fixed text when it has none.
            error.setValue(e.getMessage() != null ? e.getMessage() : "Could not start the UPI PIN request");
        }
    }

    @Override
    public void onResult(NpciCLFunctions.CLResult clResult) {
        RequestCommonMandate request = new RequestCommonMandate();
        // modify is sent as UPDATE; every other action is upper-cased as given, so revoke becomes
        // REVOKE and unpause becomes UNPAUSE.
        request.setRequestType(actionType.equals("modify") ? "UPDATE" : actionType.toUpperCase());
        // The original mandate id is preferred; a mandate without one falls back to its own id.
        request.setOrgMandateId(mandate.getOrgMandateId() != null ? mandate.getOrgMandateId() : mandate.getMandateId());
        request.setUpiRequestId(clResult.transId);
        request.setBankAccountUniqueId(account.getAccount().getBankAccountUniqueId());
        request.setCredBlock(clResult.credBlock);
        request.setInitiatedBy("PAYER");
        if (actionType.equals("pause")) {
            request.setPauseStart(first);
            request.setPauseEnd(second);
        } else if (actionType.equals("modify")) {
            request.setValidityEnd(second);
            request.setAmount(third);
        }
        // progress is set to 0 just before the network call and to 8 in both reply handlers.
        progress.setValue(0);
        // pause and unpause call pauseMandate directly; every other action goes through the shared
        // action handler, and both routes report back to this task as listener.
        if (actionType.equals("pause") || actionType.equals("unpause")) {
            RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                    .pauseMandate(request).enqueue(new ActionHandler.ListenerCallback(this));
        } else {
            actionHandler.requestRevoke(activity, request, this);
        }
    }

    @Override
    public void onError(String errorCode, String upiRequestId) {
        // Only the code is published; the request id is not used here.
        error.setValue(errorCode);
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        progress.setValue(8);
        // Only this exact response code counts as success. The constant-first equals also treats a
        // null code as failure, and in that case the response message goes to error.
        if ("YPNXT000".equals(responseModel.getResponseCode())) {
            message.setValue(responseModel.getResponseMessage());
            result.setValue(responseModel.getResponseBody());
        } else {
            error.setValue(responseModel.getResponseMessage());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        progress.setValue(8);
        error.setValue(throwable.getMessage());
    }
}
