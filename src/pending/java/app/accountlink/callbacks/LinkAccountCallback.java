package app.accountlink.callbacks;

import app.linkaccount.LinkAccountContracts;

/**
 * Keeps a reference to the owning view model and overrides no methods.
 */
public final class LinkAccountCallback implements LinkAccountContracts.ActionListener {

    public final CardVerifyViewModel owner;

    public LinkAccountCallback(CardVerifyViewModel owner) {
        this.owner = owner;
    }
}
