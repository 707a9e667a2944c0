package model;

import masking.MaskResult;

import java.util.ArrayList;

/** The mask of a frame: whole screen, or the rectangles to black out. */
public class MaskInfo {
    public final int version;
    public final MaskResult mode;
    public final ArrayList frames;

    public MaskInfo(int version, MaskResult mode, ArrayList frames) {
        this.version = version;
        this.mode = mode;
        this.frames = frames;
    }
}
