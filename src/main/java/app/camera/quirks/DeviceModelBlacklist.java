/*
 * Holds fixed device model names as a quirk; lookups are exact and case-sensitive.
 */
package app.camera.quirks;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.HashSet;

public final class DeviceModelBlacklist implements Quirk {
    public static final HashSet<String> excludedDeviceModels = new HashSet<>(
            Arrays.asList("heroqltevzw", "heroqltetmo", "k61v1_basic_ref"));
}
