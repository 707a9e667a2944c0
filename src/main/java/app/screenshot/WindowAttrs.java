/*
 * Holds the platform attribute ids for windowIsTranslucent and windowIsFloating, in that order.
 */
package app.screenshot;

public final class WindowAttrs {
    public static final int[] windowAttrs = {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating};
}
