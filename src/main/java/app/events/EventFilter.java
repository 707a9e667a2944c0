package app.events;

/**
 * Represents the filtering components that could be applied to evaluate and filter any event during processing by the
 * {@link EventStage} classes. This interface is generic so that individual filters can be constrained to only handle
 * specific types of events.
 *
 * @param <T> The type of events that can be processed by concrete instances of this interface.
 */
public interface EventFilter<T> {

    /**
     * Processes a single event and returns a filtered version of that same event. May return {@code null} to filter out
     * any event. It is possible that the returned event is different than what was given.
     *
     * @param event The original event for consideration.
     * @return The event, or a modified version, to continue through the processing; {@code null} to filter out.
     */
    T filter(T event);

    /**
     * Indicates whether or not this filter is still active.
     *
     * @return {@code true} if the filter is active.
     */
    boolean isActive();
}
