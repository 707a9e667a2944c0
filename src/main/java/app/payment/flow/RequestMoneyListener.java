/*
 * Implements the request-money repository's listener and holds a reference to the
 * RequestMoneyAmountFragment that made the request in owner.
 */
package app.payment.flow;

public final class RequestMoneyListener implements mb.RequestMoneyRepository.Listener {
    public final RequestMoneyAmountFragment owner;

    public RequestMoneyListener(RequestMoneyAmountFragment requestMoneyAmountFragment) {
        this.owner = requestMoneyAmountFragment;
    }
}
