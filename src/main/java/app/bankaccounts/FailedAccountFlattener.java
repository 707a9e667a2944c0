/*
 * Used with flatMap to keep only the local accounts that have a counterpart among the response's
 * failed items, found through BankFilterPredicate kind 3.
 */
package app.bankaccounts;

import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.UserBankAccount;

import java.util.function.Function;
import java.util.stream.Stream;

import app.bank.model.BankFilterPredicate;

public final class FailedAccountFlattener implements Function {
    public final ResponseModel responseModel;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        ResponseModel responseModel = this.responseModel;
        UserBankAccount userBank = (UserBankAccount) obj;
        UserBankAccount originalModel = (UserBankAccount) ((AddAccountResponse) responseModel.getResponseBody()).getFailedItem().stream().filter(new BankFilterPredicate(userBank, 3)).findFirst().orElse(null);
        if (originalModel != null) {
            // The matched item's message is written onto the local account object itself, so the
            // view model's accounts list sees the change too; that same object is then emitted.
            userBank.responseMessage = originalModel.getResponseMessage();

            return Stream.of(userBank);
        }
        // An account with no counterpart yields an empty stream and is dropped.
        return Stream.empty();
    }

    public FailedAccountFlattener(ResponseModel responseModel) {
        this.responseModel = responseModel;
    }
}
