/*
 * Single-method callback that is handed each EventRecorder to process.
 */
package app.listener;

public interface EventListener2 {

    void onEvent(EventRecorder event);

}
