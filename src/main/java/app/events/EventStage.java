package app.events;

import com.jalvibex.library.serverapi.data.event.InternalLogEvent;

import java.io.IOException;
import java.util.Locale;

import eventcache.InternalLogStore;
import events.OverflowState;

/**
 * An atomic component of an event processing pipeline, composed of an optional filter and an optional sink.
 *
 * @param <T> The type of events processed by instances of this stage.
 */
public abstract class EventStage<T> {

    /**
     * The filter to be applied to events processed by this stage.
     */
    public EventFilter<T> filter;

    /**
     * The (optional) sink to notify regarding events that were not filtered by this stage.
     */
    public OverflowState<T> sink;

    /**
     * Whether the filter was active for the last event processed by this stage.
     */
    public boolean filterActive;

    /**
     * Processes an event through this stage, returning the original event or a filtered version.
     *
     * @param event The event to process
     * @return The event to pass along, or {@code null} if no event.
     */
    public final T process(T event) {

        // Process through the filter, if there is one.
        if (this.filter != null) {

            // Process the event through the filter.
            event = this.filter.filter(event);

            // Record whether the filter is still active.
            this.filterActive = this.filter.isActive();
        }

        // If there is a sink and an event, flag log messages that mention an exception or an error.
        if (this.sink != null && event != null) {
            // The sink must be an InternalLogStore.LogOverflowState and every event an InternalLogEvent;
            // any other type makes these casts throw ClassCastException.
            InternalLogStore.LogOverflowState detector = (InternalLogStore.LogOverflowState) this.sink;
            String message = ((InternalLogEvent) event).message;
            if (message != null) {
                // Locale.ENGLISH makes matching independent of the device locale; under a Turkish
                // locale, "EXCEPTION" would lowercase with a dotless i and not match.
                String lowerCase = message.toLowerCase(Locale.ENGLISH);
                // The non-short-circuit OR makes the flag sticky: once one event sets it, later
                // events never clear it.
                detector.truncated = (lowerCase.contains("exception") || lowerCase.contains("error")) | detector.truncated;
            }
        }

        // Return the (possibly modified) event.
        return event;
    }

    /**
     * Writes a single event to the referenced output.
     *
     * @param event The event to write.
     */
    public abstract void write(T event) throws IOException;
}
