package mb;

/**
 * Request-money calls of the amount screen; Listener is what RequestMoneyCallback reports to.
 */
public final class RequestMoneyRepository {

    /** Marker for the object that receives a request-money reply. */
    public interface Listener {
    }
}
