package app.network.callbacks2;

/**
 * Listener types that the list callbacks in this package forward their responses to.
 */
public final class CallbackContracts {

    /** Receives the saved-payee list response. */
    public interface PayeeSink {
    }

    /** Receives the IFSC list response. */
    public interface IfscSink {
    }
}
