/*
 * Adapts one DragEvent to Pointers so drags can be recorded like touches. The constructor
 * snapshots the position, maps drag start, location and drop to Start, Move and End, and takes the
 * tool type from pointer 0 of the previous event, or 0 when there is none. It reports a single
 * pointer with id 0, zero pressure and zero tool size, whatever index is asked for.
 */
package touchinput;

import android.view.DragEvent;

public final class DragEventPointers implements Pointers {

    public final float x;
    public final float y;
    public final PointerAction action;
    public final int toolType;

    public DragEventPointers(DragEvent event, Pointers lastEvent) {
        x = event.getX();
        y = event.getY();
        int action = event.getAction();
        if (action == DragEvent.ACTION_DRAG_STARTED) {
            this.action = PointerAction.Start;
        } else if (action == DragEvent.ACTION_DRAG_LOCATION) {
            this.action = PointerAction.Move;
        } else if (action == DragEvent.ACTION_DROP) {
            this.action = PointerAction.End;
        } else {
            // Entered, exited and ended drags land here, and the recorder's switch records nothing
            // for Unknown.
            this.action = PointerAction.Unknown;
        }
        if (lastEvent != null) {
            toolType = lastEvent.getToolType(0);
        } else {
            toolType = 0;
        }
    }

    @Override
    public float getToolMajor(int pointerIndex) {
        return 0;
    }

    @Override
    public PointerAction getAction() {
        return action;
    }

    @Override
    public int getActionIndex() {
        return 0;
    }

    @Override
    public int getPointerId(int pointerIndex) {
        return 0;
    }

    @Override
    public float getY(int index) {
        return y;
    }

    @Override
    public int getToolType(int pointerIndex) {
        return toolType;
    }

    @Override
    public float getPressure(int pointerIndex) {
        return 0;
    }

    @Override
    public int getPointerCount() {
        return 1;
    }

    @Override
    public float getToolMinor(int pointerIndex) {
        return 0;
    }

    @Override
    public float getX(int index) {
        return x;
    }
}
