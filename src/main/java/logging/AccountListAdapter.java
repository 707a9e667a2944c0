package logging;

/** A mutable holder of one value, passed in to get a second result back (TraceBuffer's changed flag). */
public final class AccountListAdapter<T> {
    public T value;
}
