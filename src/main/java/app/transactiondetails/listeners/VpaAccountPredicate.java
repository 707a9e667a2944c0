/*
 * Stream predicate over VpaBankAccount entries, with caseId choosing the comparison against the
 * fragment's current transaction. Case 0 matches when the account's bank code equals the payer
 * bank code in transDetails. Any other caseId matches when the account's bank account unique id
 * equals the one in the JP payload, which is how PayeeResponseObserver uses it with caseId 1.
 */
package app.transactiondetails.listeners;

import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.function.Predicate;

public final class VpaAccountPredicate implements Predicate {
    // Selects which test runs.
    public final int caseId;
    public final TransactionDetailsFragment fragment;

    public VpaAccountPredicate(TransactionDetailsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.caseId) {
            case 0:
                TransactionDetailsFragment fragment = this.fragment;
                VpaBankAccount vpaBankAccount = (VpaBankAccount) obj;
                fragment.getClass();
                // equals is called on the account's value, so a null payer bank code simply fails
                // the match.
                if (vpaBankAccount.getAccount().getBankCode().equals(fragment.transactionViewModel.transDetails.getPayerBankCode())) {
                    return true;
                }
                return false;
            default:
                TransactionDetailsFragment detailsFragment = this.fragment;
                VpaBankAccount account = (VpaBankAccount) obj;
                detailsFragment.getClass();
                if (account.getAccount().getBankAccountUniqueId().equals(detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getBankAccountUniqueId())) {
                    return true;
                }
                return false;
        }
    }
}
