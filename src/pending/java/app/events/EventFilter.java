package app.events;

/** A stage of writing events out: returns the event to write (changed or not), or null to drop it. */
public interface EventFilter<T> {
    T filter(T event);

    /** The filter has anything to do. */
    boolean isActive();
}
