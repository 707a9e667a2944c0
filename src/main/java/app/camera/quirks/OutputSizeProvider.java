/*
 * Reads the camera's output sizes for the PRIVATE image format once, at construction, and exposes
 * them as a list. A missing stream configuration map or size array yields an empty list, so the
 * field is never null.
 */
package app.camera.quirks;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.camera.core.impl.Quirk;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class OutputSizeProvider implements Quirk {

    public final List<Size> outputSizes;

    public OutputSizeProvider(CameraCharacteristicsCompat chars) {
        StreamConfigurationMap streamConfigurationMap = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] outputSizes = streamConfigurationMap != null ? streamConfigurationMap.getOutputSizes(ImageFormat.PRIVATE) : null;
        // The array is cloned before wrapping so the list does not write through to it.
        this.outputSizes = outputSizes != null ? Arrays.asList(outputSizes.clone()) : Collections.<Size>emptyList();
        Objects.toString(this.outputSizes);
    }
}
