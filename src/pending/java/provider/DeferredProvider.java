/*
 * Wraps a delegate provider that may start as UNINITIALIZED, in which case get returns null. The
 * method a hands each listener the delegate at once, or chains the listener onto pendingListener
 * while the delegate is unset.
 */
package provider;

import androidx.camera.camera2.internal.e0_2;
import androidx.camera.core.j1_2;

import b8.a_2;
import b8.b_2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DeferredProvider<T> implements b_2<T>, a_2<T> {
  public static final e0_2 STATIC_HELPER = new e0_2(6);
  public static final EmptyProvider UNINITIALIZED = new EmptyProvider();

  public a_2.a_3<T> pendingListener;
  // Volatile, so the lock-free read in a sees a delegate written by another thread.
  public volatile b_2<T> delegate;

  public DeferredProvider(e0_2 s, b_2 p) {
    this.pendingListener = s;
    this.delegate = p;
  }

  public final void a(final a_2.a_3<T> listener) {
    b_2<T> delegateProvider;
    b_2<T> prov = null;
    delegateProvider = this.delegate;
    if (delegateProvider != UNINITIALIZED) {
      listener.g(delegateProvider);
      return;
    }
    // Re-check under the lock; until a provider is set, chain the listener to the pending ones.
    synchronized (this) {
      delegateProvider = this.delegate;
      if (delegateProvider == UNINITIALIZED) {
        this.pendingListener = new j1_2(5, this.pendingListener, listener);
      } else {
        prov = delegateProvider;
      }
    }
    // The listener is called outside the lock, so other threads registering listeners are not
    // blocked while it runs.
    if (prov != null) {
      listener.g(delegateProvider);
    }
  }

  @Override
  public final T get() {
    return delegate.get();
  }
}
