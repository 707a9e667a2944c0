package app.camera.quirks;

import core.CameraQuirk;

/**
 * Implements CameraQuirk with no members or state of its own.
 */
public final class CameraQuirkE implements CameraQuirk {
}
