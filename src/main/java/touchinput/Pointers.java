/*
 * Abstracts pointer input so touch and drag events are recorded by the same code; per-pointer
 * getters take an index from 0 to getPointerCount() minus 1.
 */
package touchinput;

public interface Pointers {

    enum PointerAction {
        Unknown,
        Start,
        Move,
        End
    }

    float getToolMajor(int pointerIndex);

    PointerAction getAction();

    int getActionIndex();

    int getPointerId(int pointerIndex);

    float getY(int pointerIndex);

    int getToolType(int pointerIndex);

    float getPressure(int pointerIndex);

    int getPointerCount();

    float getToolMinor(int pointerIndex);

    float getX(int pointerIndex);
}
