package com.jalvibex.library.serverapi.data.event;

/** A touch of the screen. */
public class TouchEvent extends Event {
    /** Phase of a touch. */
    public enum Type {
        Begin, Move, End
    }

    public String type;
    public String id;
    public float x;
    public float y;
    public float force;
    public float majorRadius;
    public float minorRadius;
    public int tool;

    public TouchEvent(long timestamp) {
        super(timestamp);
    }

    /** MotionEvent.TOOL_TYPE_* of the touch. */
    public void setTool(int toolType) {
        this.tool = getTool(toolType);
    }

    /** The tool type as recorded: finger, stylus, mouse or eraser; 0 for unknown. */
    public static int getTool(int toolType) {
        return toolType >= 1 && toolType <= 4 ? toolType : 0;
    }
}
