package app.camera.quirks;

import markers.QuirkMarker;

/**
 * Implements QuirkMarker with no members or state of its own.
 */
public final class CameraQuirkMarker implements QuirkMarker {
}
