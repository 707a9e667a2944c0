package app.listener;

/**
 * Receives analytics events as text records.
 */
public interface EventRecorder {

    void record(String datum);

}
