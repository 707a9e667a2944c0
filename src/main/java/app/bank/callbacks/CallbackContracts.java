/*
 * Holds three empty marker interfaces; AccountListCallback types its target as
 * AccountListContract.
 */
package app.bank.callbacks;

public final class CallbackContracts {

    public interface AccountListContract {
    }

    public interface AccountsViewContract {
    }

    public interface InteractiveContract {
    }
}
