package callbacks;

// Marker types for the targets of the API callbacks in this package
public final class ResponseListeners {
    /**
     * CoinDetailsHandler implements this, or the constructor would not compile.
     */
    public interface CoinDetailsListener {
        void onError();
    }

    /**
     * ValidateRechargeCallback implements this for the same reason.
     */
    public interface RechargeValidationListener {
        void onError();
    }
}
