package masking;

/** The mask of a frame: nothing, some rectangles, or the whole screen. */
public enum MaskResult {
    None, Rects, WholeScreen
}
