/*
 * Wraps a body's bytes or stream in the java.util.zip decoder that matches its BodyEncoding, so
 * callers read decoded bytes without branching on the encoding.
 */
package com.jalvibex.library.network.data;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/** Decodes gzip and deflate bodies. */
public final class BodyEncodingUtils {
    private BodyEncodingUtils() {
    }

    public static InputStream getDecodeStream(BodyEncoding encoding, byte[] data) throws IOException {
        return wrapWithDecodeStream(new ByteArrayInputStream(data), encoding);
    }

    public static InputStream wrapWithDecodeStream(InputStream stream, BodyEncoding encoding) throws IOException {
        if (encoding == BodyEncoding.Gzip) {
            // GZIPInputStream reads and checks the gzip header in its constructor, so a body that
            // is not gzip throws IOException here rather than on the first read.
            return new GZIPInputStream(stream);
        }
        if (encoding == BodyEncoding.Deflate) {
            return new InflaterInputStream(stream);
        }
        // None and null both pass the stream through unchanged.
        return stream;
    }
}
