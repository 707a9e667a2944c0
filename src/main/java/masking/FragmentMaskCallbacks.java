/*
 * Masks a fragment's view as soon as it is created, if that fragment is registered in the
 * tracker's set for its FragmentManager.
 */
package masking;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Set;

/** Masks the views of fragments passed to addSecureView(Fragment) once their views exist. */
public final class FragmentMaskCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final ViewMaskTracker tracker;

    public FragmentMaskCallbacks(ViewMaskTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        // The tracker's lock guards fragmentMasks. A manager with no registered set, or a fragment
        // not in its set, is skipped.
        synchronized (tracker.lock) {
            Set<Object> fragments = tracker.fragmentMasks.get(fm);
            if (fragments != null && fragments.contains(f)) {
                tracker.addSecureView(v, false, false, false);
            }
        }
    }
}
