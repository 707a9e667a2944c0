/*
 * Caches reflective handles to hidden fields of a root view object and of RippleDrawable. Each
 * getter looks its field up once, makes it accessible and keeps it in a static field, so later
 * calls skip reflection. A failed lookup throws NoSuchFieldException and leaves the cache null, so
 * the next call tries again. The statics are not synchronized, so concurrent first calls may each
 * resolve the field and store an equivalent Field.
 */
package app.capture2;

import android.graphics.drawable.RippleDrawable;

import app.logging.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class ReflectionCache {

    public static Field viewRootSurfaceField;

    public static Field backgroundField;

    public static Field rippleField;

    public static Field rippleActiveField;

    public static Method rippleActiveMethod;

    public static Method backgroundMethod;

    public static Field maskField;

    public static Field stateField;

    public static Method backgroundActiveMethod;

    public static Field backgroundActiveField;

    public static Field layerField;

    public static Method rippleMethod;

    public static Method lookupMethod;

    public static Field surfaceFieldCache;

    public static Field nodeField;

    public static Field hostField;

    public static boolean cacheFlag;

    /**
     * Searches the object's class and then each superclass for a declared mSurface field; a root
     * whose own class lacks it finds it on the nearest ancestor. The first result is cached and
     * returned for every later root object, whatever its class, and rootObject must be non-null.
     */
    public static Field getSurfaceField(Object rootObject) throws NoSuchFieldException {
        if (surfaceFieldCache == null) {
            Class rootClass = rootObject.getClass();
            HashMap<Class, Field> fieldMap = ReflectionUtils.fieldCache;
            Field surfaceField = null;
            // Walk up the class hierarchy until a class declares the field
            while (rootClass != null) {
                try {
                    surfaceField = rootClass.getDeclaredField("mSurface");
                } catch (Exception ignored) {
                }
                // getDeclaredField only sees fields declared by that exact class, which is why the
                // loop climbs until a class declares the field or the hierarchy ends.
                if (surfaceField != null) {
                    break;
                } else {
                    rootClass = rootClass.getSuperclass();
                }
            }

            surfaceFieldCache = surfaceField;
            // Reaching the top of the hierarchy leaves the field null, and the exception names the
            // starting class.
            if (surfaceFieldCache == null) {
                throw new NoSuchFieldException("mSurface field not found in ViewRootImpl class hierarchy starting with " + rootObject.getClass());
            }
            surfaceFieldCache.setAccessible(true);
        }
        return surfaceFieldCache;
    }


    /**
     * These getters look only at fields declared by RippleDrawable itself, so a missing field
     * fails at once with NoSuchFieldException.
     */
    public static Field getRippleActiveField() throws NoSuchFieldException {
        if (rippleActiveField == null) {
            HashMap<Class, Field> fieldMap = ReflectionUtils.fieldCache;
            rippleActiveField = RippleDrawable.class.getDeclaredField("mRippleActive");
            rippleActiveField.setAccessible(true);
        }
        return rippleActiveField;
    }

    public static Field getBackgroundActiveField() throws NoSuchFieldException {
        if (backgroundActiveField == null) {
            HashMap<Class, Field> fieldMap = ReflectionUtils.fieldCache;
            backgroundActiveField = RippleDrawable.class.getDeclaredField("mBackgroundActive");
            backgroundActiveField.setAccessible(true);
        }
        return backgroundActiveField;
    }

    public static Field getBackgroundField() throws NoSuchFieldException {
        if (backgroundField == null) {
            HashMap<Class, Field> fieldMap = ReflectionUtils.fieldCache;
            backgroundField = RippleDrawable.class.getDeclaredField("mBackground");
            backgroundField.setAccessible(true);
        }
        return backgroundField;
    }

    public static Field getRippleField() throws NoSuchFieldException {
        if (rippleField == null) {
            HashMap<Class, Field> fieldMap = ReflectionUtils.fieldCache;
            rippleField = RippleDrawable.class.getDeclaredField("mRipple");
            rippleField.setAccessible(true);
        }
        return rippleField;
    }
}
