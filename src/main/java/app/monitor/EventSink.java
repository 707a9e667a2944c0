package app.monitor;

/** Receives named SDK events (app state changes and the like). */
public interface EventSink {
    void onEvent(String eventName, Object eventParam);
}
