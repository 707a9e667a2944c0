/*
 * Posts or runs work on the Android main thread. The shared Handler is created lazily inside the
 * class-locked post methods, so concurrent first calls still make only one. runOnMain runs the
 * task inline when already on the main thread and posts it otherwise.
 */
package app.logging;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
  public static Handler mainHandler;

  public static synchronized void postToMain(final Runnable runnable) {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }

    mainHandler.post(runnable);
  }

  public static synchronized void postToMainDelayed(final Runnable runnable, final long delay) {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }

    mainHandler.postDelayed(runnable, delay);
  }

  public static void runOnMain(final Runnable runnable) {
    if (isOnMainThread()) {
      runnable.run();
    } else {
      postToMain(runnable);
    }
  }

  public static boolean isOnMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public interface ThrowingRunnable {
    void run() throws Exception;
  }
}
