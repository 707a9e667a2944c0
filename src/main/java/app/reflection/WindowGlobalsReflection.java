package app.reflection;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reflection into the window manager's globals (WindowManagerGlobal): its root views and view roots,
 * and PopupWindow's touch interceptor. Fields are looked up once and cached.
 */
public final class WindowGlobalsReflection {
    private static Field globalField;
    private static Field viewsField;
    public static Field rootsField;
    public static Field touchInterceptorField;

    private WindowGlobalsReflection() {
    }

    /** WindowManagerImpl.mGlobal. */
    public static Field getGlobalField() throws NoSuchFieldException {
        if (globalField == null) {
            try {
                globalField = Class.forName("android.view.WindowManagerImpl").getDeclaredField("mGlobal");
            } catch (ClassNotFoundException e) {
                throw new NoSuchFieldException("mGlobal");
            }
            globalField.setAccessible(true);
        }
        return globalField;
    }

    /** WindowManagerGlobal.mViews: the root views of all windows, oldest first. */
    public static List<?> getRootViews(Object globals) {
        try {
            if (viewsField == null) {
                viewsField = globals.getClass().getDeclaredField("mViews");
                viewsField.setAccessible(true);
            }
            return (List<?>) viewsField.get(globals);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static List getViews(Object globals) {
        return getRootViews(globals);
    }
}
