/*
 * Mutable int holder implementing IntProvider; getValue returns the field and reset does nothing.
 */
package app.logging;

import tasks.IntProvider;

public final class IntBox implements IntProvider {
  public int value;

  public IntBox() {
  }

  public IntBox(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  @Override
  public void reset() {
  }
}
