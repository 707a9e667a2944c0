/*
 * Extends i1_2 with a single release method that implementers provide.
 */
package app.surfaces;

import androidx.camera.core.i1_2;

public interface ReleasableSurface extends i1_2 {
    void release();
}
