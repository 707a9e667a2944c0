/*
 * Reflection lookups that search a class and then its superclasses. findField matches by name, and
 * findOpenConnectionMethod by name, visibility and exact parameter types; a per-class cache holds
 * the this$0 field. Searches end with NoSuchFieldException or NoSuchMethodException once the
 * superclass chain runs out past Object.
 */
package app.logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public final class ReflectionUtils {
  /**
   * Guarded by synchronizing on itself. Keys are runtime classes and only successful lookups are
   * stored, so a failing class is looked up again on every call.
   */
  public static final HashMap<Class, Field> fieldCache = new HashMap<>();

  public static Field findField(final Class who, final String name) throws NoSuchFieldException {
    if (who == null) {
      throw new NoSuchFieldException("No class");
    }

    try {
      return who.getDeclaredField(name);
    } catch (NoSuchFieldException e) {
      who.getPackage();
      return findField(who.getSuperclass(), name);
    }
  }

  public static Field getOuterThisField(final Object o) throws NoSuchFieldException {
    Field field;
    synchronized (fieldCache) {
      final Class cls = o.getClass();
      if (fieldCache.containsKey(cls)) {
        field = fieldCache.get(cls);
      } else {
        // Only the exact runtime class is searched, not its superclasses.
        field = o.getClass().getDeclaredField("this$0");
        field.setAccessible(true);
        fieldCache.put(cls, field);
      }
    }

    return field;
  }

  public static Method findOpenConnectionMethod(final Package pkg, final Class who, final Class[] args) throws NoSuchMethodException {
    if (who == null) {
      throw new NoSuchMethodException("No class");
    }

    boolean isVisible;
    Method foundMethod = null;
    final Method[] declaredMethods = who.getDeclaredMethods();

    for (int i = 0; i < declaredMethods.length && foundMethod == null; ++i) {
      if (declaredMethods[i].getName().equals("openConnection")) {

        isVisible = false;
        Method method = declaredMethods[i];
        if (method != null) {
          final int modifiers = method.getModifiers();
          // Reads as public, or protected, or non-private with a declaring class in package pkg,
          // because && binds tighter than ||.
          isVisible = Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers) || !Modifier.isPrivate(modifiers)
                  && pkg.equals(method.getDeclaringClass().getPackage());
        }

        if (isVisible) {
          final Class[] ca = declaredMethods[i].getParameterTypes();
          boolean match = true;

          // Parameter types must match args one to one and in order: openConnection(Proxy) matches
          // args {Proxy.class} but not an empty array.
          if (ca == null || ca.length != args.length) {
            match = false;
          } else if (ca.length != 0) {
            int j;
            for (j = 0; j < ca.length; ++j) {
              if (!ca[j].equals(args[j])) break;
            }

            if (j != ca.length) {
              match = false;
            }
          }

          if (match) {
            foundMethod = declaredMethods[i];
          }
        }
      }
    }

    if (foundMethod != null) {
      return foundMethod;
    }

    // The next level is checked against the package of the class just searched, not the original
    // pkg.
    return findOpenConnectionMethod(who.getPackage(), who.getSuperclass(), args);
  }

  public static boolean isReflectionException(final Throwable t) {
    return t instanceof NoSuchFieldException || t instanceof NoSuchMethodException || t instanceof ClassNotFoundException;
  }
}
