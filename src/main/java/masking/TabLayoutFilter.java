/*
 * Accepts a view only when its runtime class name is exactly the Material TabLayout class;
 * subclasses and other views are rejected.
 */
package masking;

import android.view.View;

import app.logging.Filter2;
import app.logging.LibraryPresence;

public final class TabLayoutFilter implements Filter2 {
  @Override
  public final boolean matches(Object item) {
    View view = (View) item;

    if (LibraryPresence.hasAppBarLayout) {

    }

    return "com.google.android.material.tabs.TabLayout".equals(view.getClass().getName());
  }
}
