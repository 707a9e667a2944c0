/*
 * A FutureTask whose task does nothing, with set and setException made public so other code can
 * complete it by hand and wake waiters on get() with that value or failure.
 */
package app.logging;

import java.util.concurrent.FutureTask;

public final class ExposedFuture<V> extends FutureTask<V> {
  public static final NoOpRunnable NO_OP_TASK = new NoOpRunnable();

  public ExposedFuture() {
    super(NO_OP_TASK, null);
  }

  @Override
  public void set(V v) {
    super.set(v);
  }

  @Override
  public void setException(Throwable t) {
    super.setException(t);
  }

  public static final class NoOpRunnable implements Runnable {
    @Override public void run() {

    }
  }
}
