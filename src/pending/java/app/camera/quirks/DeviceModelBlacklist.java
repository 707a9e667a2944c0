package app.camera.quirks;

import markers.DeviceQuirkMarker;

import java.util.Arrays;
import java.util.HashSet;

public final class DeviceModelBlacklist implements DeviceQuirkMarker {
    /**
     * Entries are lowercase; HashSet lookups are exact, case-sensitive string matches.
     */
    public static final HashSet<String> excludedDeviceModels = new HashSet<>(
            Arrays.asList("heroqltevzw", "heroqltetmo", "k61v1_basic_ref"));
}
