package app.camera.quirks;

import androidx.camera.core.impl.Quirk;

/**
 * Implements Quirk with no members or state of its own.
 */
public final class CameraQuirkI implements Quirk {
}
