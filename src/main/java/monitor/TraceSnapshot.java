package monitor;

import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;

/** The current trace values of all SDK parts; a new trace file starts with them. */
public interface TraceSnapshot {
    HashMap<String, TraceEvent> getEvents();
}
