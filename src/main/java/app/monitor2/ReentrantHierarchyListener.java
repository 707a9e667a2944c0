/*
 * Forwards child add and remove notifications to a delegate, but drops any notification of the
 * same kind that arrives while the delegate is still handling one, for example when the delegate
 * adds a child itself. Separate flags for adding and removing mean a removal made during an add is
 * still forwarded.
 */
package app.monitor2;

import android.view.View;
import android.view.ViewGroup;

/**
 * View hierarchy listener that ignores reentrant calls while the delegate is being notified.
 */
public class ReentrantHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    /**
     * When null, calls only set and reset the flags and reach nothing.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;

    public boolean inChildAdded; // re-entry marker

    public boolean inChildRemoved; // re-entry marker

    public ReentrantHierarchyListener(ViewGroup.OnHierarchyChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (this.inChildAdded) {
            return;
        }

        // Set before calling the delegate, so a nested add raised from inside it returns early at
        // the check above.
        this.inChildAdded = true;

        if (this.delegate != null) {
            this.delegate.onChildViewAdded(parent, child);
        }

        // Reset after the delegate returns, so the next top-level add is forwarded again.
        this.inChildAdded = false;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (this.inChildRemoved) {
            return;
        }

        // Works like the add path, with a flag of its own.
        this.inChildRemoved = true;

        if (this.delegate != null) {
            this.delegate.onChildViewRemoved(parent, child);
        }

        this.inChildRemoved = false;
    }
}
