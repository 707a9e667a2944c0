package tasks;

/** An int value that can be reset. */
public interface IntProvider {
    int getValue();

    void reset();
}
