/*
 * EventListener2 whose onEvent does nothing, so every event passed in is discarded.
 */
package app.listener;

public final class NoOpEventListener implements EventListener2 {

    @Override
    public final void onEvent(EventRecorder event) {
    }

}
