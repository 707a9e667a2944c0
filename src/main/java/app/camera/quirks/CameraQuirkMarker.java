/*
 * Marker quirk type implementing Quirk with no members or state.
 */
package app.camera.quirks;

import androidx.camera.core.impl.Quirk;

public final class CameraQuirkMarker implements Quirk {
}
