/*
 * Registers itself for component callbacks between start and stop and keeps the latest memory trim
 * level. It reports that level as a trace only once one has arrived.
 */
package monitor;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;

import app.monitor.ActivityStateProvider;

/** Follows the app's memory state while the recording runs, as the "memory_state" trace. */
public class AppStateTracker implements ActivityStateProvider, ComponentCallbacks2 {
    private final Application application;
    /**
     * A value of -1 means no level has been received yet. The field is volatile so a write from
     * the callbacks is visible to readers on other threads.
     */
    private volatile int trimLevel = -1;
    private boolean started;

    public AppStateTracker(Application application) {
        this.application = application;
    }

    @Override
    public synchronized void start() {
        // The started flag keeps registration single, so repeated start or stop calls do not
        // register or unregister twice.
        if (!started) {
            started = true;
            application.registerComponentCallbacks(this);
        }
    }

    @Override
    public synchronized void stop() {
        if (started) {
            started = false;
            application.unregisterComponentCallbacks(this);
        }
    }

    @Override
    public HashMap<String, TraceEvent> getTraceEvents() {
        HashMap<String, TraceEvent> events = new HashMap<>();
        if (trimLevel >= 0) {
            events.put("memory_state", new TraceEvent().withValue(trimLevel));
        }
        return events;
    }

    @Override
    public void onTrimMemory(int level) {
        trimLevel = level;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        // Low memory is recorded as the most severe trim level, TRIM_MEMORY_COMPLETE.
        trimLevel = ComponentCallbacks2.TRIM_MEMORY_COMPLETE;
    }
}
