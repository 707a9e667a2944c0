/*
 * Maps each supported ZXing BarcodeFormat to a new Writer for that symbology and hands the whole
 * request to it, so the returned BitMatrix and any WriterException come straight from that writer.
 * No writer is cached, so each call builds a fresh one. Formats outside the thirteen listed cases
 * are rejected before any encoding work starts.
 */
package app.barcode.encode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;


public final class FormatEncoder implements BarcodeEncoder {
    @Override
    public final BitMatrix encode(
            String s,
            BarcodeFormat format, int width, int height,
            EnumMap hints)
            throws WriterException {
        // Each non-default branch assigns this and the default throws, so the compiler sees
        // encoder as definitely set at the return.
        Writer encoder;
        // A null format makes this enum switch throw NullPointerException before any writer is
        // built.
        switch (format) {
            case UPC_A:
                encoder = new UPCAWriter();
                break;
            case UPC_E:
                encoder = new UPCEWriter();
                break;
            case EAN_8:
                encoder = new EAN8Writer();
                break;
            case EAN_13:
                encoder = new EAN13Writer();
                break;
            case CODE_39:
                encoder = new Code39Writer();
                break;
            case CODABAR:
                encoder = new CodaBarWriter();
                break;
            case ITF:
                encoder = new ITFWriter();
                break;
            case CODE_128:
                encoder = new Code128Writer();
                break;
            case CODE_93:
                encoder = new Code93Writer();
                break;
            case PDF_417:
                encoder = new PDF417Writer();
                break;
            case DATA_MATRIX:
                encoder = new DataMatrixWriter();
                break;
            case AZTEC:
                encoder = new AztecWriter();
                break;
            case QR_CODE:
                encoder = new QRCodeWriter();
                break;
            default:
                // Unlisted formats end here as IllegalArgumentException, not WriterException, so
                // callers that catch only WriterException will not see it.
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Format, size and hints go through unchanged, so the size rules and hint handling are
        // those of the chosen writer.
        return encoder.encode(s, format, width, height, hints);
    }
}
