/*
 * Contract for rendering text as a barcode bit matrix of a given format, size and hint map.
 */
package app.barcode.encode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.EnumMap;

import com.google.zxing.common.BitMatrix;

public interface BarcodeEncoder {
    BitMatrix encode(String contents, BarcodeFormat format,
        int width, int height,
        EnumMap hints) throws WriterException;
}
