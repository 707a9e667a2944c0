package kotlin.reflect;

// Stands in for the app's own R8-outlined helpers (info popup, collection checks) that were merged under this library package name.

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Collection;
import java.util.List;

public final class PopupAndListHelpers {
    private PopupAndListHelpers() {}

    /**
     * Shows {@code layout} in a popup over the anchor's window, {@code widthPercent} of the screen wide,
     * placed with {@code gravity}; a touch outside closes it. {@code mode} names the caller's screen.
     */
    public static PopupWindow showInfoPopup(View anchor, int layout, int widthPercent, int gravity, String mode) {
        View content = LayoutInflater.from(anchor.getContext()).inflate(layout, null);
        int width = anchor.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
        PopupWindow popup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor.getRootView(), gravity == 0 ? Gravity.BOTTOM : gravity, 0, 0);
        return popup;
    }

    /** True when the collection is null or empty. */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The boolean attribute at {@code index} of the theme's attribute array (false when unset). */
    public static boolean booleanAttr(android.content.Context context, android.content.res.TypedArray attrs, int index) {
        return attrs.getBoolean(index, false);
    }

    /** Index of the first element equal to {@code key}, or -1 when the list holds none. */
    @SuppressWarnings("rawtypes")
    public static int indexOf(List list, Object key) {
        return list.indexOf(key);
    }
}
