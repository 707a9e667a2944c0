package app.callback;

// Listener types held by the response callbacks.
public final class CallbackContracts {

    /**
     * These declare no methods. Callbacks hold a handler under one of these types and cast it back
     * to reach its fields.
     */
    public interface BannerListener {
    }

    public interface SendMoneyListener {
    }

    public interface SendMoneyListListener {
    }

    public interface SendMoneyHistoryListener {
    }

    public interface DorvoZoConsentListener {
    }

    public interface HomeBannerListener {
    }

    public interface BankOutageListener {
    }

    public interface OverlayScreenListener {
    }

    public interface StringResponseListener {
    }

}
