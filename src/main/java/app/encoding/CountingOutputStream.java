package app.encoding;

import java.io.OutputStream;

/**
 * This {@code OutputStream} counts the bytes written on it and throws them away instead of forwarding them
 * anywhere.
 */
public final class CountingOutputStream extends OutputStream {

    /**
     * Running total of bytes passed to any write overload; nothing is stored, so memory use stays
     * constant.
     */
    public long byteCount = 0;

    @Override
    public final void write(int b) {
        byteCount += 1;
    }

    @Override
    public final void write(byte[] stream) {
        byteCount += stream.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // Same bounds rule as OutputStream; the last test catches off + len overflowing int.
        if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        }

        byteCount += len;
    }
}
