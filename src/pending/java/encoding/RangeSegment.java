package encoding;

import bits.BitWriter;

/**
 * Header costs match EncodingState.extraBits: 10 bits for 1–31 bytes, 20 for 32–62, 21 above 62.
 */
public final class RangeSegment extends Segment {

  public final int start;
  public final int length;

  public RangeSegment(Segment previous, int start, int length) {
    super(previous);
    this.start = start;
    this.length = length;
  }

  @Override
  public final void appendTo(BitWriter bitwriter, byte[] bytes) {
    for (int i = 0; i < length; i++) {
      // Write the shift header before the first byte, and again before byte 31 when the
      // segment holds at most 62 bytes.
      if (i == 0 || (i == 31 && length <= 62)) {
        bitwriter.appendBits(31, 5);
        if (length > 62) {
          bitwriter.appendBits(length - 31, 16);
        } else if (i == 0) {
          bitwriter.appendBits(Math.min(length, 31), 5);
        } else {
          // Example: length 40 writes 31 before byte 0, then 9 before byte 31.
          bitwriter.appendBits(length - 31, 5);
        }
      }
      bitwriter.appendBits(bytes[start + i], 8);
    }
  }

  @Override
  public final String toString() {
    // Inclusive range, e.g. start 3 and length 4 give <3::6>.
    return "<" + start + "::" + (start + length - 1) + '>';
  }
}
