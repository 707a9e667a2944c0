package encoding;

/**
 * Immutable step of an encoding search: segment chain, current mode, pending byte count and total
 * bits.
 */
public final class EncodingState {
  public static final EncodingState INITIAL = new EncodingState(Segment.EMPTY, 0, 0, 0);

  // The last segment in the chain.
  public final Segment previous;

  public final int extraBits;
  public final int mode;
  public final int count;
  public final int bits;

  public EncodingState(Segment previous, int mode, int count, int bits) {
    this.previous = previous;
    this.mode = mode;
    this.count = count;
    this.bits = bits;
    // Length-header cost for pending bytes, as written by RangeSegment: 10 for 1–31, 20 for 32–62,
    // 21 above 62.
    this.extraBits = count > 62 ? 21 : count > 31 ? 20 : count > 0 ? 10 : 0;
  }

  /**
   * Create a new state representing this state plus one more byte in the byte segment
   *
   * @param pos The position in the input of that byte.
   * @return the new state.
   */
  public final EncodingState transitionTo(int pos) {
    Segment previous = this.previous;
    int mode = this.mode;
    int bits = this.bits;
    // Latch to mode 0 first when in mode 4 or 2.
    if (this.mode == 4 || this.mode == 2) {
      // Table entries pack the bit count in the high 16 bits and the code in the low 16.
      int latchCode = ModeTables.latchTable[this.mode][0];
      int bitCount = latchCode >> 16;
      previous = new ShortSegment(previous, latchCode & 0xFFFF, bitCount);
      mode = 0;
      bits += bitCount;
    }
    int count = this.count;
    // Cost per byte: 8 bits, plus 10 when a header starts (count 0 or 31), plus 1 when the header
    // grows from 20 to 21 bits (count 62).
    int latch = count == 0 || count == 31 ? 18 : count == 62 ? 9 : 8;
    EncodingState edge = new EncodingState(previous, mode, count + 1, bits + latch);
    // A byte segment is closed once it holds 2078 bytes.
    return edge.count == 2078 ? edge.finishSegment(pos + 1) : edge;
  }

  /**
   * Create a new state representing this state plus the fact that we are ending a binary segment
   *
   * @param pos The position in the input just past the last byte of the segment.
   * @return the new state.
   */
  public final EncodingState finishSegment(int pos) {
    // If we are not currently in the binary mode, there is nothing to end.
    if (count == 0) {
      return this;
    }

    Segment previous = this.previous;
    // The pending bytes end just before pos, so they start at pos - count.
    previous = new RangeSegment(previous, pos - count, count);
    return new EncodingState(previous, mode, 0, bits);
  }

  /**
   * True when this state, after latching to other's mode and matching its pending-byte header
   * cost, needs no more bits than other.
   */
  public final boolean canTransitionTo(EncodingState other) {
    int bits = this.bits;
    // Add the latch bits
    bits += ModeTables.latchTable[mode][other.mode] >> 16;
    // Account for the bits used to store the length
    if (count < other.count) {
      bits += other.extraBits - extraBits;
    } else if (count > other.count && other.count > 0) {
      // Other has fewer but still some pending bytes, so it needs a new 10-bit header.
      bits += 10;
    }
    // Is the resulting encoding no larger?
    if (bits > other.bits) {
      return false;
    }
    return true;
  }

  /**
   * Create a new state representing this state plus a latch to the given mode and a value
   * encoded in that mode
   *
   * @param mode The mode to latch to.
   * @param value The value to encode in that mode.
   * @return the new state.
   */
  public final EncodingState shiftTo(int mode, int value) {
    Segment previous = this.previous;
    int bits = this.bits;
    // Latch to the new mode if it differs from the current one.
    if (mode != this.mode) {
      int latchCode = ModeTables.latchTable[this.mode][mode];
      int bitCount = latchCode >> 16;
      previous = new ShortSegment(previous, latchCode & 0xFFFF, bitCount);
      bits += bitCount;
    }
    // Values take 4 bits in mode 2 and 5 bits otherwise.
    int shift = mode == 2 ? 4 : 5;
    previous = new ShortSegment(previous, value, shift);
    // Count becomes 0 without a RangeSegment, so any pending bytes must be closed by finishSegment
    // first.
    return new EncodingState(previous, mode, 0, bits + shift);
  }

  /**
   * Create a new state representing this state plus a shift taken from the shift table and a
   * 5-bit value, staying in the current mode
   *
   * @param code The column of the shift table to use.
   * @param value The value that will be encoded by the shift.
   * @return the new state.
   */
  public final EncodingState shiftSpecial(int code, int value) {
    Segment previous = this.previous;
    // The shift code takes 4 bits in mode 2 and 5 bits otherwise.
    int bitCount = mode == 2 ? 4 : 5;
    previous = new ShortSegment(previous, ModeTables.shiftTable[mode][code], bitCount);
    // The shifted value takes 5 bits.
    previous = new ShortSegment(previous, value, 5);
    // The mode does not change; the cost is 4+5 = 9 bits in mode 2 and 10 otherwise.
    return new EncodingState(previous, mode, 0, bits + bitCount + 5);
  }

  @Override
  public final String toString() {
    return String.format("%s bits=%d bytes=%d", ModeTables.modeNames[mode], bits, count);
  }
}
