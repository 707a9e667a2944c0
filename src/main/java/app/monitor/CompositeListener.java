package app.monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@code CompositeListener} class is an implementation of the {@link EventSink} interface
 * that dispatches events to multiple registered listeners.
 * <p>
 * This class allows an event to be broadcasted to a collection of listeners, each of which will
 * be notified when the {@link #onEvent(String, Object)} method is called.
 */
public final class CompositeListener implements EventSink {
    /**
     * List of listeners that will be notified of events.
     */
    public final ArrayList<EventSink> listeners = new ArrayList<>();

    /**
     * Constructor for creating a CompositeListener that accepts a list of {@link EventSink} listeners.
     * The listeners will be notified of any events dispatched via the {@link #onEvent(String, Object)} method.
     *
     * @param listeners List of {@link EventSink} listeners to notify of events.
     */
    public CompositeListener(List<EventSink> listeners) {
        // The given list is copied, so later changes to it are not seen here.
        this.listeners.addAll(listeners);
    }

    /**
     * Notifies all registered event listeners of the occurrence of an event.
     * The event is dispatched with the provided {@code eventName} and data associated with {@code value}.
     * Each listener is notified through the {@link EventSink#onEvent(String, Object)} method.
     *
     * @param eventName The name of the event.
     * @param value The data associated with the event.
     */
    @Override
    public void onEvent(final String eventName, final Object value) {
        // Listeners run in list order. An exception from one propagates and skips the rest.
        for (EventSink l : listeners) {
            l.onEvent(eventName, value);
        }
    }
}
