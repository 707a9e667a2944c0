package events;

/** Where a writing stage reports what it found in the events it wrote (see InternalLogStore.LogOverflowState). */
public interface OverflowState<T> {
}
