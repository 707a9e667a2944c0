package app.camera.quirks;

import core.CameraQuirk;

import java.util.Arrays;
import java.util.List;

public final class ExcludedModelList implements CameraQuirk {
    /**
     * A fixed-size list; contains() is case-sensitive against the uppercase entry.
     */
    public static final List<String> excludedModels = Arrays.asList("NEXUS 4");
}
