/*
 * Holds a one-entry, fixed-size list of model names as a quirk.
 */
package app.camera.quirks;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

public final class ExcludedModelList implements Quirk {
    public static final List<String> excludedModels = Arrays.asList("NEXUS 4");
}
