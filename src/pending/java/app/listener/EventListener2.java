package app.listener;

import com.google.firebase.crashlytics.internal.common.t_2;

/**
 * Receives one event per call, with the event passed as is.
 */
public interface EventListener2 {

    void onEvent(t_2 event);

}
