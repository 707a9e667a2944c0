package eventcache;

import com.jalvibex.library.serverapi.data.event.NetworkEvent;

import java.util.HashMap;

/**
 * EventStore for network events.
 * Contains a map in which network requests are kept so when a closing network event arrives its connection event can be retrieved.
 */
public final class NetworkEventStore extends EventBuffer<NetworkEvent> {

    // Used to guarantee thread consistency. Any access to byId is sync'd on this lock.
    public final Object lock2 = new Object();
    // Network events that did not receive an "after" event yet, mapped by request id.
    public final HashMap<String, NetworkEvent> byId = new HashMap<String, NetworkEvent>();

    /**
     * Network events and supplements both use this class, but only the network events store fills
     * byId.
     */
    public NetworkEventStore() {
        super("f");
    }

}
