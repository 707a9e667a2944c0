package app.events;

import com.jalvibex.library.serverapi.data.event.Event;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Defines an event stage that collects all accepted events in a list.
 *
 * @param <T> The expected type of events to be collected by this instance.
 */
public final class EventCollector<T extends Event> extends EventStage<T> {

    /**
     * The list of events accepted up to this point.
     */
    public final ArrayList<Event> events;

    /**
     * Creates a new event stage accepting all events of type {@code T}.
     */
    public EventCollector() {
        // Accepted events are kept in arrival order and are never removed here.
        this.events = new ArrayList<>();
    }

    /**
     * Writes a single event to the output.
     *
     * @param event The single event to be written.
     */
    @Override
    public void write(T event) throws IOException {
        event = process(event);

        // A null result means the stage's filter dropped the event, so nothing is collected for
        // it.
        if (event != null) {
            this.events.add(event);
        }
    }
}
