/*
 * Ignores list updates; the cast fails on any value that is not an ArrayList.
 */
package app.autopay;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class NoOpListObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        ArrayList items = (ArrayList) value;
    }
}
