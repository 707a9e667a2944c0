/*
 * Groups empty marker interfaces used as the declared types of login callback delegates.
 */
package app.network.callbacks;

public final class CallbackContracts {

    public interface ActionListener {
    }

    public interface ResultListener {
    }

    public interface LoginListener {
    }
}
