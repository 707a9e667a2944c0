/*
 * Renders the contents string as a QR code: ZXing's QRCodeWriter builds a bit matrix at the
 * requested size, and each set module becomes a foregroundColor pixel and each clear one a
 * backgroundColor pixel in an ARGB_8888 bitmap. The colours are read when encode runs, so change
 * them before calling it.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Draws text as a square QR code bitmap of the given side, in the foreground and background colours. */
public class QrEncoder {
    private final String contents;
    private final int dimension;
    public int foregroundColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;

    public QrEncoder(String contents, int dimension) {
        this.contents = contents;
        this.dimension = dimension;
    }

    public Bitmap encode() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension);
        // Width and height are read back from the matrix rather than assumed to equal dimension.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: pixel (x, y) goes to y * width + x, the layout setPixels reads
                // with a stride of width.
                pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
