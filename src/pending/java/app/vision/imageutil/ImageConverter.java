/*
 * Converts an InputImage into NV21 layout: a full Y plane followed by V and U samples interleaved
 * at half resolution each way. toYuvBuffer picks a path from image.format: -1 converts the bitmap
 * pixel by pixel, 17 returns the stored buffer unchanged, 35 assembles three Image planes,
 * 842094169 regroups one planar buffer, and any other value throws MlKitException code 13.
 * copyPlane is the per-sample copy used for 35 when the chroma planes are not already interleaved.
 */
package app.vision.imageutil;

import android.graphics.Bitmap;
import android.media.Image;

import app.vision.common.InputImage;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

@KeepForSdk
public final class ImageConverter {

    @KeepForSdk
    public static ByteBuffer toYuvBuffer(InputImage image) throws MlKitException {
        boolean isInterleaved;
        int format = image.format;
        int imageWidth = image.width;
        int imageHeight = image.height;
        if (format == -1) {
            Bitmap bitmap = (Bitmap) Preconditions.checkNotNull(image.bitmap);
            // getPixels cannot read a HARDWARE bitmap, so it is first copied to a software
            // ARGB_8888 one.
            if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Starts at the pixel count: the interleaved V/U samples follow the Y plane.
            int uvIndex = width * height;
            int[] pixels = new int[uvIndex];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Y bytes plus one V/U pair per 2x2 block, rounded up: a 5x3 bitmap needs 15 + 2*3*2 =
            // 27 bytes.
            ByteBuffer output = ByteBuffer.allocateDirect((int) Math.ceil(height / 2.0d) * 2 * (int) Math.ceil(width / 2.0d) + uvIndex);
            int pixelIndex = 0;
            int yIndex = 0;
            // ARGB to NV21 with the integer BT.601 coefficients.
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int color = pixels[pixelIndex];
                    int nextPixel = pixelIndex + 1;
                    int red = (color >> 16) & 255;
                    int green = (color >> 8) & 255;
                    int blue = color & 255;
                    // White (255,255,255) gives Y = ((220*255+128)>>8)+16 = 235 and U = V = 0,
                    // stored as 128; chroma is computed for every pixel but stored only at sampled
                    // ones.
                    int u = ((((red * -38) - (green * 74)) + (blue * 112)) + 128) >> 8;
                    int v = ((((red * 112) - (green * 94)) - (blue * 18)) + 128) >> 8;
                    int nextY = yIndex + 1;
                    output.put(yIndex, (byte) Math.min(255, ((((red * 66) + (green * 129)) + (blue * 25)) + 128 >> 8) + 16));
                    // Even rows start at an even pixelIndex, since row*width is even there, so
                    // this samples even columns of even rows: the top-left pixel of each 2x2
                    // block, V first, then U.
                    if (row % 2 == 0 && pixelIndex % 2 == 0) {
                        int nextUv = uvIndex + 1;
                        output.put(uvIndex, (byte) Math.min(255, v + 128));
                        uvIndex = nextUv + 1;
                        output.put(nextUv, (byte) Math.min(255, u + 128));
                    }
                    pixelIndex = nextPixel;
                    yIndex = nextY;
                }
            }
            return output;
        } else if (format == 17) {
            return (ByteBuffer) Preconditions.checkNotNull(image.getByteBuffer());
        } else {
            if (format == 35) {
                Image.Plane[] planes = (Image.Plane[]) Preconditions.checkNotNull(image.getPlanes());
                int lumaSize = imageWidth * imageHeight;
                int quarterSize = lumaSize / 4;
                byte[] nv21 = new byte[quarterSize + quarterSize + lumaSize];
                Image.Plane uPlane = planes[1];
                ByteBuffer uBuffer = uPlane.getBuffer();
                Image.Plane vPlane = planes[2];
                ByteBuffer vBuffer = vPlane.getBuffer();
                // When U and V overlap in one interleaved buffer, V read from its second byte
                // matches U without its last byte, and V then has lumaSize/2 - 2 bytes left;
                // position and limit are restored right after the test.
                int position = vBuffer.position();
                int limit = uBuffer.limit();
                vBuffer.position(position + 1);
                uBuffer.limit(limit - 1);
                // The planes already hold NV21 data when V shifted by one byte matches U.
                if (vBuffer.remaining() == (lumaSize + lumaSize) / 4 - 2 && vBuffer.compareTo(uBuffer) == 0) {
                    isInterleaved = true;
                } else {
                    isInterleaved = false;
                }
                vBuffer.position(position);
                uBuffer.limit(limit);
                if (isInterleaved) {
                    ByteBuffer yBuffer = planes[0].getBuffer();
                    yBuffer.get(nv21, 0, lumaSize);
                    ByteBuffer uPlaneBuffer = planes[1].getBuffer();
                    ByteBuffer vPlaneBuffer = planes[2].getBuffer();
                    // Copies the first V byte, then the U plane's lumaSize/2 - 1 bytes, which
                    // already alternate U and V, filling the chroma half in NV21 order.
                    vPlaneBuffer.get(nv21, lumaSize, 1);
                    uPlaneBuffer.get(nv21, lumaSize + 1, ((lumaSize + lumaSize) / 4) - 1);
                } else {
                    copyPlane(planes[0], imageWidth, imageHeight, nv21, 0, 1);
                    // Step 2 with offset lumaSize for V and lumaSize+1 for U interleaves the two
                    // planes.
                    copyPlane(planes[1], imageWidth, imageHeight, nv21, lumaSize + 1, 2);
                    copyPlane(planes[2], imageWidth, imageHeight, nv21, lumaSize, 2);
                }
                return ByteBuffer.wrap(nv21);
            } else if (format == 842094169) {
                ByteBuffer yv12 = (ByteBuffer) Preconditions.checkNotNull(image.getByteBuffer());
                yv12.rewind();
                int size = yv12.limit();
                // The buffer is taken as a Y block of four sixths followed by two chroma planes of
                // one sixth each.
                int chromaSize = size / 6;
                ByteBuffer nv21Buffer = ByteBuffer.allocateDirect(size);
                int index = 0;
                while (true) {
                    int lumaEnd = chromaSize * 4;
                    if (index < lumaEnd) {
                        nv21Buffer.put(index, yv12.get(index));
                        index++;
                    } else {
                        // Interleave the V and U planes in NV21 order.
                        for (int i = 0; i < chromaSize + chromaSize; i++) {
                            // Even i reads the first chroma plane at i/2, odd i the second, so i =
                            // 0, 1, 2 read offsets 0, chromaSize, 1 after the Y block.
                            nv21Buffer.put(lumaEnd + i, yv12.get(lumaEnd + ((i % 2) * chromaSize) + (i / 2)));
                        }
                        return nv21Buffer;
                    }
                }
            } else {
                throw new MlKitException("Unsupported image format", 13);
            }
        }
    }

    /** Copies the plane's samples into {@code output}, starting at {@code offset} and advancing by {@code step}. */
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] output, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        // Rows are limit over rowStride rounded up, since the last row may lack padding; a 640x480
        // chroma plane with limit 153599 and stride 640 gives 240 rows, height/rows = 2, so 320
        // samples per row.
        int rowCount = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
        if (rowCount == 0) {
            return;
        }
        int pixelsPerRow = width / (height / rowCount);
        int rowStart = 0;
        for (int row = 0; row < rowCount; row++) {
            int position = rowStart;
            for (int col = 0; col < pixelsPerRow; col++) {
                output[offset] = buffer.get(position);
                offset += step;
                // pixelStride skips the bytes lying between two samples of this plane.
                position += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }
}
