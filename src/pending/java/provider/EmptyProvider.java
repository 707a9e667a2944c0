package provider;

import b8.b_2;

/**
 * Nothing implements its type parameter, so the raw type is used.
 */
@SuppressWarnings("rawtypes")
public final class EmptyProvider implements b_2 {
  @Override
  public final Object get() {
    // Always returns null. DeferredProvider uses a shared instance as its "not yet set" marker.
    return null;
  }
}
