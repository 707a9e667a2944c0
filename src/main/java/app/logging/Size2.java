/*
 * Immutable width and height pair with value equality and a "WxH" string form, such as
 * "1920x1080".
 */
package app.logging;

public final class Size2 {
  public final int width;
  public final int height;

  public Size2(final int width, final int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(final Object other) {
    if (other == null) {
      return false;
    }

    if (this == other) {
      return true;
    }

    if (other instanceof Size2) {
      final Size2 that = (Size2) other;
      return this.width == that.width && this.height == that.height;
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Width is rotated by 16 bits before the XOR, so 1x2 hashes to 65536 ^ 2 = 65538 while 2x1
    // hashes to 131073.
    return this.height ^ ((this.width << 16) | (this.width >>> 16));
  }

  @Override
  public String toString() {
    return String.valueOf(width) + 'x' + height;
  }
}
