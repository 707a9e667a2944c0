/*
 * Casts each item to View and then rejects it, so matches returns false for every View.
 */
package masking;

import android.view.View;

import app.logging.Filter2;
import app.logging.LibraryPresence;

public final class NoOpViewFilter implements Filter2 {
  @Override
  public final boolean matches(Object item) {
    View view = (View) item;

    if (LibraryPresence.hasAppBarLayout) {

    }

    return false;
  }
}
