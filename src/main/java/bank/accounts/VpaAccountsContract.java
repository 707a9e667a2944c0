/*
 * Declares the empty AccountsListener type that VpaBankAccountsCallback stores its listener as.
 */
package bank.accounts;

public final class VpaAccountsContract {

    public interface AccountsListener {}
}
