/*
 * Single-method predicate reporting whether an item matches.
 */
package app.logging;

public interface Filter2<T> {
  boolean matches(final T item);
}
