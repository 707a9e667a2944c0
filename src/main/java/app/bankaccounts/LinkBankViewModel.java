/*
 * Holds the account-linking state for one screen: the candidate accounts in accounts, an optional
 * creditLineAccount, the defaultBankId, and statusMessage for progress. submitAccounts builds an
 * AddAccountRequest, posts "START" and calls AccountService.linkAccount; AddAccountCallback then
 * fills fetchResponse and posts the final status. accounts must hold a list before
 * getFilteredAccounts or submitAccounts is called, since both stream its value.
 */
package app.bankaccounts;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.linkaccount.model.AddAccountRequest;
import com.bravevex.OnBoardingFlow.linkaccount.model.AddBankAccount;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.OnBoardingFlow.linkaccount.view.LinkBankFragment;
import com.bravevex.HelpAndSupport.view.ArrayListSupplier;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.account.link.AccountService;
import app.bank.filter.TypeCheckPredicate;
import banner.SwitchedArrayListSupplier;

public final class LinkBankViewModel extends ViewModel {
    /**
     * Written by AddAccountCallback on each successful reply and null until then.
     */
    public FetchAccountResponse fetchResponse;
    /**
     * BankAccountToAddMapper compares this with each account id to set the default-bank flag.
     */
    public String defaultBankId;

    /**
     * When set, submitAccounts sends only this account, as a CREDITLINE entry, and ignores
     * accounts.
     */
    public UserBankAccount creditLineAccount;
    public MutableLiveData<ArrayList<UserBankAccount>> accounts = new MutableLiveData<>();
    public MutableLiveData<ArrayList<UserBankAccount>> filteredAccounts = new MutableLiveData<>();
    public MutableLiveData<String> statusMessage = new MutableLiveData<>();

    public final ArrayList<UserBankAccount> getFilteredAccounts() {
        // This builds a fresh list on every call, filtering accounts.getValue() with
        // TypeCheckPredicate(8).
        return (ArrayList<UserBankAccount>) accounts.getValue().stream().filter(new TypeCheckPredicate(8)).collect(Collectors.toCollection(new ArrayListSupplier(3)));
    }

    public final void submitAccounts(FragmentActivity activity, LinkBankFragment frag) {
        AddAccountRequest addAccountRequest = new AddAccountRequest();
        // The VPA is chosen in order. The credit-line flow uses ConstantMethods.creditLineRegistrationVpa.
        // Otherwise a non-empty ConstantMethods.userVpa is used, and failing that the vpa of the
        // first global account. With none of these, the call throws IllegalStateException before
        // any request is sent.
        if (creditLineAccount != null) {
            addAccountRequest.setVpa(ConstantMethods.creditLineRegistrationVpa);
        } else if (ConstantMethods.userVpa != null && !ConstantMethods.userVpa.isEmpty()) {
            addAccountRequest.setVpa(ConstantMethods.userVpa);
        } else if (MainActivity.vpaBankAccounts != null && !MainActivity.vpaBankAccounts.isEmpty()) {
            addAccountRequest.setVpa(MainActivity.vpaBankAccounts.get(0).getVpa());
        } else {
            throw new IllegalStateException();
        }
        ArrayList<AddBankAccount> accountSelect = new ArrayList();
        if (creditLineAccount != null) {
            AddBankAccount addAccountReq = new AddBankAccount();
            addAccountReq.setAccountType("CREDITLINE");
            addAccountReq.setBankAccountUniqueId(creditLineAccount.getBankAccountUniqueId());
            addAccountReq.setAccSubType(creditLineAccount.getAccSubType());
            addAccountReq.setAllowedMCC(creditLineAccount.getAllowedMCC());
            addAccountReq.setNotallowedMCC(creditLineAccount.getNotallowedMCC());
            // A credit-line entry is never sent as the default bank.
            addAccountReq.setSetAsDefaultBank("false");
            accountSelect.add(addAccountReq);
        } else {
            // The filtered list is used when non-empty, otherwise the full list. The same list is
            // handed to the mapper, which compares it with a fresh filtered list. With a non-empty
            // filtered list that comparison therefore holds, and without hasDorvoZoAccount every
            // entry is sent as the default.
            List<UserBankAccount> accountReq = getFilteredAccounts().size() > 0 ?
                    getFilteredAccounts()
                    : accounts.getValue();
            accountSelect = (ArrayList) accountReq.stream().map(new BankAccountToAddMapper(this, frag, accountReq)).collect(Collectors.toCollection(new SwitchedArrayListSupplier(2)));
        }

        addAccountRequest.setAccounts(accountSelect);
        // Posted before the call so observers can show progress until the callback posts the
        // result.
        statusMessage.postValue("START");
        AccountService.linkAccount(activity, addAccountRequest, new AddAccountCallback(this, activity));
    }
}
