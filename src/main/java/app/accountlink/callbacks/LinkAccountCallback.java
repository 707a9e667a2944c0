package app.accountlink.callbacks;

import app.bank.callbacks.CallbackContracts;

/**
 * Keeps the owning view model; AccountListCallback posts the delete-account reply into it.
 */
public final class LinkAccountCallback implements CallbackContracts.AccountListContract {

    public final CardVerifyViewModel owner;

    public LinkAccountCallback(CardVerifyViewModel owner) {
        this.owner = owner;
    }
}
