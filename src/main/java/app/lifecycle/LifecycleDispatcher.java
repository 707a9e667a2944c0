/*
 * Forwards lifecycle events to the current listener on a dedicated background thread. The
 * constructor starts a HandlerThread and binds a Handler to its looper. dispatchEvent reads the
 * listener under the lock and posts a DispatchTask, so listeners run off the caller's thread in
 * posting order.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.HandlerThread;

import com.jalvibex.library.lifecycle.LifecycleEventListener;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;

public final class LifecycleDispatcher {
  public static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

  public final Object lock = new Object();
  public final Handler handler;

  public LifecycleEventListener listener;

  public LifecycleDispatcher() {
    final HandlerThread thread = new HandlerThread("JalvibexLifecycleThread");
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  public void dispatchEvent(final LifecycleEventTypes event) {
    final LifecycleEventListener currentListener;
    synchronized (lock) {
      currentListener = listener;
    }

    // With no listener set the event is dropped, not queued; a task keeps the listener read here
    // even if the field changes later.
    if (currentListener != null) {
      handler.post(new DispatchTask(currentListener, event));
    }
  }
}
