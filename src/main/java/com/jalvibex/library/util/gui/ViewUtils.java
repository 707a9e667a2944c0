/*
 * Stateless view and activity helpers: lifecycle and focus checks, unit conversion, tree search,
 * and background inspection. It also has wrappers that turn runtime exceptions from view queries
 * into a fallback value. getViewOfType builds on getView, and hasAppWindowFocus reads the current
 * activity from the SDK core's activity tracker.
 */
package com.jalvibex.library.util.gui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.jalvibex.library.util.DeviceInfoProvider;

import app.logging.Filter2;

/** View helpers of the SDK. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The activity is alive: not finishing and not destroyed. */
    public static boolean canBeUsed(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int dipsToPixels(Context context, float dips) {
        // Rounds to the nearest pixel, so 16 dips at density 2.75 gives 44.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics()));
    }

    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // A view's context may wrap the activity, in a themed context for example. Each base
        // context is unwrapped until an Activity appears; if a non-wrapper ends the chain, the
        // result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getBackgroundColor(RippleDrawable drawable, int defaultColor) {
        // Layers are checked in index order and the first ColorDrawable wins; a ripple with no
        // colour layer gives defaultColor.
        for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
            Drawable layer = drawable.getDrawable(i);
            if (layer instanceof ColorDrawable) {
                return ((ColorDrawable) layer).getColor();
            }
        }
        return defaultColor;
    }

    /** The window frame of a decor view, on screen. */
    public static Rect getDecorViewWinFrame(View decorView) {
        Rect rect = new Rect();
        // The visible frame shrinks when system bars or a soft keyboard cover the window, so a
        // shown keyboard raises its bottom edge.
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    /** The first view of the tree that matches, depth first. */
    public static View getView(View root, Filter2<View> filter) {
        if (root == null) {
            return null;
        }
        // Pre-order: the root is tested before its children, and the children in index order. The
        // first match along the earliest branch wins.
        if (filter.matches(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = getView(group.getChildAt(i), filter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T getViewOfType(View root, final Class<T> type) {
        // When nothing matches, getView returns null, which Class.cast passes through.
        return type.cast(getView(root, type::isInstance));
    }

    public static boolean hasAppWindowFocus(Context context) {
        // The context argument is unused; a missing tracker or no current activity gives false.
        Activity activity = com.jalvibex.library.JalvibexCore.getInstance().getActivityTracker() == null ? null : com.jalvibex.library.JalvibexCore.getInstance().getActivityTracker().getCurrentActivity();
        return activity != null && activity.hasWindowFocus();
    }

    /** The view's background is an opaque colour. */
    public static boolean hasSolidBackground(View view, boolean defaultValue) {
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            // Only a ColorDrawable is judged, with alpha 255 meaning opaque; any other background,
            // null included, gives defaultValue.
            return Color.alpha(((ColorDrawable) background).getColor()) == 255;
        }
        return defaultValue;
    }

    public static boolean isAttachedToWindowSafe(View view) {
        try {
            return view.isAttachedToWindow();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isLaidOutSafe(View view, boolean defaultValue) {
        try {
            return view.isLaidOut();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The window is shorter than the screen by more than a quarter: a keyboard covers it. */
    public static boolean isSoftKeyboardShown(DeviceInfoProvider.ScreenSize displaySize, Rect windowFrame) {
        // Uses integer math: a screen height of 2000 and a frame bottom of 1400 leave 600, above
        // 500, so true; a bottom of 1900 leaves 100, so false.
        return windowFrame != null && displaySize.b - windowFrame.bottom > displaySize.b / 4;
    }
}
