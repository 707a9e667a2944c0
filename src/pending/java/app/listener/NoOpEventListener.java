package app.listener;

import com.google.firebase.crashlytics.internal.common.t_2;

/**
 * Listener that discards every event, for places that require a listener but need no reaction.
 */
public final class NoOpEventListener implements EventListener2 {

    @Override
    public final void onEvent(t_2 event) {
    }

}
