/*
 * Projection stop callback that only calls the base implementation.
 */
package app.capture2;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
    @Override
    public final void onStop() {
        super.onStop();
    }
}
