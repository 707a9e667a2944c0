/*
 * Records at class-load time whether five optional Material and AndroidX classes are on the
 * classpath, so other code can branch on plain boolean flags instead of catching lookup failures.
 * Each probe calls Class.forName and maps any thrown Exception to false. The flags are computed
 * once and never refreshed.
 */
package app.logging;

import java.lang.reflect.Method;

public final class LibraryPresence {
  public static boolean hasNavigationView;
  public static boolean hasTabLayout;
  public static boolean hasAppBarLayout;
  public static boolean hasAppBarOffsetListener;
  public static boolean hasNestedScrollView;

  public static Class cachedClass;
  public static Method cachedMethod;
  public static boolean cachedFlag;

  static {
    boolean clsExists;

    try {
      Class.forName("com.google.android.material.navigation.NavigationView");
      clsExists = true;
    } catch (Exception e) {
      clsExists = false;
    }

    hasNavigationView = clsExists;

    try {
      Class.forName("com.google.android.material.tabs.TabLayout");
      clsExists = true;
    } catch (Exception e) {
      clsExists = false;
    }

    hasTabLayout = clsExists;

    try {
      Class.forName("com.google.android.material.appbar.AppBarLayout");
      clsExists = true;
    } catch (Exception e) {
      clsExists = false;
    }

    hasAppBarLayout = clsExists;

    try {
      // The $ names the nested OnOffsetChangedListener interface inside AppBarLayout, which is the
      // binary name Class.forName expects.
      Class.forName("com.google.android.material.appbar.AppBarLayout$OnOffsetChangedListener");
      clsExists = true;
    } catch (Exception e) {
      clsExists = false;
    }

    hasAppBarOffsetListener = clsExists;

    try {
      Class.forName("androidx.core.widget.NestedScrollView");
      clsExists = true;
    } catch (Exception e) {
      clsExists = false;
    }

    hasNestedScrollView = clsExists;
  }
}
