/*
 * Records at construction whether CompatRegistry holds an ExtensionSupport entry.
 */
package app.camera;

import compat.CompatRegistry;
import compat.ExtensionSupport;

public final class CaptureQuirks {
    public final boolean extensionAvailable = (CompatRegistry.entries.get(ExtensionSupport.class) != null);

    public CaptureQuirks() {
    }
}
