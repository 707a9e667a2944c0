package app.camera.quirks;

import core.CameraQuirk;

/**
 * Extends CameraQuirk without adding any methods or constants.
 */
public interface CameraQuirkInterface extends CameraQuirk {
}
