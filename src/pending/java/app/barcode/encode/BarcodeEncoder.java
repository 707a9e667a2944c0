package app.barcode.encode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.EnumMap;

import matrix.BarcodeMatrix;

/**
 * Implementations render contents in the given format at width by height, or throw
 * WriterException.
 */
public interface BarcodeEncoder {
    BarcodeMatrix encode(String contents, BarcodeFormat format,
        int width, int height,
        EnumMap hints) throws WriterException;
}
