/*
 * Wraps a MotionEvent so the touch recorder can read it through Pointers, and each per-pointer
 * getter passes the same index straight to the event. Only the action is translated. Down and
 * pointer-down become Start, up, pointer-up and cancel become End, and move becomes Move.
 */
package touchinput;

import android.view.MotionEvent;

public final class MotionEventPointers implements Pointers {

    /**
     * The event is held as given, so it must stay valid for as long as this wrapper is read; the
     * overlay obtains its own copy before keeping one.
     */
    public final MotionEvent event;

    public MotionEventPointers(MotionEvent event) {
        this.event = event;
    }

    @Override
    public float getToolMajor(int pointerIndex) {
        return event.getToolMajor(pointerIndex);
    }

    @Override
    public PointerAction getAction() {
        // getActionMasked strips the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
        // still matches; which pointer it was comes from getActionIndex.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return Pointers.PointerAction.Start;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                return Pointers.PointerAction.End;
            case MotionEvent.ACTION_MOVE:
                return Pointers.PointerAction.Move;
            // Cancel is treated as a lift, so the recorder closes the touch instead of leaving it
            // in its active map.
            case MotionEvent.ACTION_CANCEL:
                return Pointers.PointerAction.End;
            default:
                return null;
        }
    }

    @Override
    public int getActionIndex() {
        return event.getActionIndex();
    }

    @Override
    public int getPointerId(int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    @Override
    public float getY(int index) {
        return event.getY(index);
    }

    @Override
    public int getToolType(int pointerIndex) {
        return event.getToolType(pointerIndex);
    }

    @Override
    public float getPressure(int pointerIndex) {
        return event.getPressure(pointerIndex);
    }

    @Override
    public int getPointerCount() {
        return event.getPointerCount();
    }

    @Override
    public float getToolMinor(int pointerIndex) {
        return event.getToolMinor(pointerIndex);
    }

    @Override
    public float getX(int index) {
        return event.getX(index);
    }
}
