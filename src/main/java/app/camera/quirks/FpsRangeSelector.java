package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.camera.core.impl.Quirk;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Holds the range chosen at construction, or null when no range has an upper bound of 30.
 */
public final class FpsRangeSelector implements Quirk {

    public final Range<Integer> fpsRange;

    public FpsRangeSelector(CameraCharacteristicsCompat cameraCharacteristics) {
        fpsRange = selectLowestFpsUpperTo30(cameraCharacteristics);
    }

    /**
     * Finds the supported FPS range whose upper bound equals 30, preferring the range with
     * the lowest lower bound. Bounds of 1000 or more are divided by 1000 first.
     *
     * @param chars All camera characteristics in readable format.
     * @return The matching FPS range, or null if none found.
     */
    private static Range<Integer> selectLowestFpsUpperTo30(
            CameraCharacteristicsCompat chars) {
        final Range<Integer>[] fpsRanges =
                chars.<Range<Integer>[]>get(
                        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsRanges == null || fpsRanges.length == 0) {
            return null;
        }
        Range<Integer> modifiedFpsRange;
        Range<Integer> matchingFpsRange = null;
        for (Range<Integer> fpsRange : fpsRanges) {
            int upper = fpsRange.getUpper();
            int lower = fpsRange.getLower();
            // Each bound is scaled on its own. Example: [15000, 30000] becomes [15, 30], and 1000
            // becomes 1.
            if (fpsRange.getUpper() >= 1000) {
                upper = fpsRange.getUpper() / 1000;
            }
            if (fpsRange.getLower() >= 1000) {
                lower = fpsRange.getLower() / 1000;
            }
            modifiedFpsRange = new Range<>(lower, upper);
            if (modifiedFpsRange.getUpper() == 30) {
                // On a tie of lower bounds the first range met is kept.
                if (matchingFpsRange == null
                        || modifiedFpsRange.getLower() < matchingFpsRange.getLower()) {
                    matchingFpsRange = modifiedFpsRange;
                }
            }
        }
        return matchingFpsRange;
    }
}
