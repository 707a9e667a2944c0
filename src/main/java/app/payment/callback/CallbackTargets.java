/*
 * Groups seven empty interfaces that serve only as the declared type of each callback's target
 * field.
 */
package app.payment.callback;

public final class CallbackTargets {

    public interface TokenTarget {
    }

    public interface BankTarget {
    }

    public interface StatusTarget {
    }

    public interface ModelTarget {
    }

    public interface SendMoneyTarget {
    }

    public interface TransactorsTarget {
    }

    public interface ReceiptTarget {
    }
}
