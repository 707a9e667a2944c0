/*
 * Passes the right and bottom edges of a view to the core's system generator each time its layout
 * changes. A zero edge skips the update. A missing generator, or any error, is logged rather than
 * thrown out of the layout callback.
 */
package touchinput;

import android.view.View;

import com.jalvibex.library.JalvibexCore;

import app.logging.JalvibexLogger;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    @Override
    public void onLayoutChange(View view,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {

        // A zero edge means the view has no area yet, for example before its first layout, so the
        // generator is not told about an empty size.
        if (right == 0 || bottom == 0) {
            return;
        }
        try {
            if (JalvibexCore.getInstance().getSystemGenerator() == null) {
                JalvibexLogger.logWarning(TouchOverlayManager.TAG, "System generator is null in mLayoutChangeListener.onLayoutChange()");
                return;
            }
            JalvibexCore.getInstance().getSystemGenerator().onLayoutSizeChanged(right, bottom);
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError(TouchOverlayManager.TAG, "Failed to handle onLayoutChange event.", e);
        }
    }
}
