/*
 * Maps each selected UserBankAccount to an AddBankAccount entry for
 * LinkBankViewModel.submitAccounts. It copies the unique id and derives the default-bank flag and
 * the account type.
 */
package app.bankaccounts;

import com.bravevex.OnBoardingFlow.linkaccount.model.AddBankAccount;
import com.bravevex.OnBoardingFlow.linkaccount.view.LinkBankFragment;
import com.bravevex.commonmodel.UserBankAccount;

import java.util.List;
import java.util.function.Function;

public final class BankAccountToAddMapper implements Function {
    public final LinkBankViewModel viewModel;
    public final LinkBankFragment fragment;
    public final List accounts;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        LinkBankViewModel linkBankViewModel = viewModel;

        LinkBankFragment linkBankFragment = fragment;

        List accounts = this.accounts;
        UserBankAccount account = (UserBankAccount) obj;

        AddBankAccount addAccountReq = new AddBankAccount();
        addAccountReq.setBankAccountUniqueId(account.bankAccountUniqueId);
        // Parsed as (!hasDorvoZoAccount && lists equal) ? "true" : id check. When the fragment has
        // no hasDorvoZoAccount and the mapped list equals a freshly filtered list, every account
        // is marked "true"; otherwise only the account matching defaultBankId is.
        addAccountReq.setSetAsDefaultBank(!linkBankFragment.hasDorvoZoAccount &&
                accounts.equals(linkBankViewModel.getFilteredAccounts())
                ? "true" : String.valueOf(account.bankAccountUniqueId.equals(linkBankViewModel.defaultBankId)));
        // Any type string containing "CREDIT" maps to "CREDIT"; every other type becomes "SAVING".
        addAccountReq.setAccountType(!account.getType().contains("CREDIT") ? "SAVING" : "CREDIT");
        return addAccountReq;

    }

    public BankAccountToAddMapper(LinkBankViewModel linkBankViewModel, LinkBankFragment linkBankFragment, List accounts) {
        this.viewModel = linkBankViewModel;
        this.fragment = linkBankFragment;
        this.accounts = accounts;
    }
}
