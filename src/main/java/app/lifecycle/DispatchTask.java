/*
 * Runnable that carries one listener and one event type, and when run passes that event to the
 * listener's onEvent on whichever thread executes it.
 */
package app.lifecycle;

import com.jalvibex.library.lifecycle.LifecycleEventListener;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;

public final class DispatchTask implements Runnable {
  public final LifecycleEventListener listener;
  public final LifecycleEventTypes types;

  public DispatchTask(final LifecycleEventListener listener, final LifecycleEventTypes types) {
    this.listener = listener;
    this.types = types;
  }

  @Override
  public void run() {
    listener.onEvent(types);
  }
}
