/*
 * Holds fixed string pairs as a quirk; a pair matches only when both its strings are equal.
 */
package app.camera.quirks;

import android.util.Pair;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.HashSet;

public final class DevicePairBlacklist implements Quirk {
    public static final HashSet<Pair<String, String>> excludedDevicePairs =
            new HashSet<>(Arrays.asList(new Pair<>("sprd", "lemp")));
}
