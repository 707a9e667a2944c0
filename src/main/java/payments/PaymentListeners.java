/*
 * Groups two member-less listener interfaces that the payment callbacks use only as field types.
 */
package payments;

public final class PaymentListeners {

    public interface MandateListener {
    }

    public interface SendMoneyListener {
    }
}
