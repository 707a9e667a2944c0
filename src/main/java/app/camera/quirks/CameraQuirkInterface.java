package app.camera.quirks;

import androidx.camera.core.impl.Quirk;

/**
 * Extends Quirk without adding any methods or constants.
 */
public interface CameraQuirkInterface extends Quirk {
}
