package eventcache;

import com.jalvibex.library.serverapi.data.event.GeneralEvent;

/**
 * Store for {@link GeneralEvent} objects. Both system events and user events are accepted.
 */
public final class GeneralEventStore extends EventBuffer<GeneralEvent> {

    public GeneralEventStore() {
        // Both the system and the user general event stores are instances of this class.
        super("c");
    }

}
