/*
 * Read-only view of a detected barcode: its position as a bounding box and corner points, its
 * format and value type as ints, and its raw text.
 */
package barcodes;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface BarcodeInfo {
    @KeepForSdk
    Rect getBoundingBox();

    @KeepForSdk
    Point[] getCornerPoints();

    @KeepForSdk
    int getFormat();

    @KeepForSdk
    String getRawValue();

    @KeepForSdk
    int getValueType();
}
