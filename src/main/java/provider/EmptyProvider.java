/*
 * Raw Provider whose get returns null; DeferredProvider keeps one as its UNINITIALIZED marker.
 */
package provider;

import com.google.firebase.inject.Provider;

@SuppressWarnings("rawtypes")
public final class EmptyProvider implements Provider {
  @Override
  public final Object get() {
    return null;
  }
}
