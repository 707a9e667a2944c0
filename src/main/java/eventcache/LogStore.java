package eventcache;

import com.jalvibex.library.serverapi.data.event.Event;
import com.jalvibex.library.serverapi.data.event.LogEvent;

/**
 * Store for {@link LogEvent} objects.
 */
public final class LogStore extends EventBuffer<LogEvent> {

    public LogStore() {
        super("e");
    }

    @Override
    public final boolean acceptsEvent(Event event) {
        // Logs are accepted regardless of the timestamp limit.
        return true;
    }

}
