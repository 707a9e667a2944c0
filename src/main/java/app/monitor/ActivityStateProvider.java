package app.monitor;

import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;

import monitor.LifecycleComponent;

/** A lifecycle component that also reports its current trace values. */
public interface ActivityStateProvider extends LifecycleComponent {
    HashMap<String, TraceEvent> getTraceEvents();
}
