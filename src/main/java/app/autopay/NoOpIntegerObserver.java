/*
 * Ignores integer updates; the cast fails on any non-Integer value.
 */
package app.autopay;

import androidx.lifecycle.Observer;

public final class NoOpIntegerObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        Integer number = (Integer) value;
    }
}
