package logging;

/** A mutable holder of one value, passed in to get a second result back (TraceBuffer's changed flag). */
public final class ValueHolder<T> {
    public T value;
}
