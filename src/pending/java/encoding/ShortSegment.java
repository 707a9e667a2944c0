/*
 * A link in the segment chain holding one value and its bit width, both narrowed to short;
 * appendTo passes the two to the BitWriter and never reads the byte array.
 */
package encoding;

import bits.BitWriter;

public final class ShortSegment extends Segment {

  public final short value;
  public final short bitCount;

  public ShortSegment(Segment previous, int value, int bitCount) {
    super(previous);
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  public final void appendTo(BitWriter bitwriter, byte[] bytes) {
    bitwriter.appendBits(value, bitCount);
  }

  @Override
  public final String toString() {
    // Adding bit bitCount keeps leading zeros, for example value 5 with width 4 becomes 10101,
    // printed as <0101>.
    int value = this.value & ((1 << bitCount) - 1);
    return "<" + Integer.toBinaryString((value | (1 << bitCount)) | (1 << bitCount)).substring(1) +
        '>';
  }
}
