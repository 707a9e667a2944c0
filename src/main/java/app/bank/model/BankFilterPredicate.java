/*
 * A Predicate whose test, and the meaning of its operand, are picked by kind. Each kind casts both
 * input and operand to its own types, so a mismatched pair throws ClassCastException.
 */
package app.bank.model;

import com.bravevex.Billpayments.ElectricityBills.model.BillersCatList;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.OnBoardingFlow.homepage.model.SearchModel;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;

import app.payment.flow.SendMoneyCallback;
import app.transaction.detail.TransactionDetailsViewModel;

import java.util.Locale;
import java.util.function.Predicate;

public final class BankFilterPredicate implements Predicate {
    public final int kind;
    public final Object operand;

    public BankFilterPredicate(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public boolean test(Object input) {
        switch (kind) {
            case 0:
                BankResponse bankResponse = (BankResponse) input;
                BankSelectionViewModel bankSelectionViewModel =
                        (BankSelectionViewModel) operand;
                // A null or blank query lets every bank through. Otherwise the untrimmed query
                // must appear as a substring of the name, both lowercased with Locale.ROOT so the
                // device language cannot change the result. For example, "alp" matches "Alpha
                // Bank", but " alp" with a leading space does not.
                return bankSelectionViewModel.searchQuery == null
                        || bankSelectionViewModel.searchQuery.trim().length() <= 0
                        ? true
                        : bankResponse
                        .getName()
                        .toLowerCase(Locale.ROOT)
                        .contains(
                                bankSelectionViewModel
                                        .searchQuery.toLowerCase(Locale.ROOT));
            case 1:
                BankResponse bankResponse0 = (BankResponse) input;
                Integer integer0 = (Integer) operand;
                // Compares the rank with the operand unboxed to int; toggleBankSelection passes in
                // the rank it is looking for.
                return bankResponse0.getRank() != integer0.intValue() ? false : true;
            case 2:
                BillersCatList billersCatList =
                        (BillersCatList) input;
                SearchModel searchModel = (SearchModel) operand;
                // equals on the biller's category id makes this match case-sensitive.
                return billersCatList
                        .getBill_cat_id()
                        .equals(searchModel.getName_id());
            case 3:
                UserBankAccount userBankAccount = (UserBankAccount) input;
                UserBankAccount userBankAccount0 = (UserBankAccount) operand;
                // Here and in kind 4 the unique ids are compared ignoring case, while the last
                // branch compares them exactly with equals.
                return userBankAccount
                        .getBankAccountUniqueId()
                        .equalsIgnoreCase(userBankAccount0.bankAccountUniqueId);
            case 4:
                TransactionDetailsViewModel transactionDetailsViewModel =
                        (TransactionDetailsViewModel) operand;
                VpaBankAccount vpaBankAccount = (VpaBankAccount) input;
                return vpaBankAccount
                        .getAccount()
                        .getBankAccountUniqueId()
                        .equalsIgnoreCase(
                                transactionDetailsViewModel.transDetails.getBankAccountUniqueId());
            default:
                // Keeps the account whose unique id equals that of the payment fragment's selected
                // account.
                SendMoneyCallback sendMoneyCallback = (SendMoneyCallback) operand;
                VpaBankAccount vpaBankAccount0 = (VpaBankAccount) input;
                return vpaBankAccount0
                        .getAccount()
                        .getBankAccountUniqueId()
                        .equals(
                                sendMoneyCallback
                                        .paymentFragment
                                        .selectedAccount
                                        .getAccount()
                                        .getBankAccountUniqueId());
        }
    }
}
