/*
 * Ignores string updates, and is the observer the active list uses for errors.
 */
package app.autopay;

import androidx.lifecycle.Observer;

public final class NoOpStringObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        String text = (String) value;
    }
}
