/*
 * Sorts a Content-Encoding header value into the two encodings the SDK decodes, with None for
 * anything else.
 */
package com.jalvibex.library.network.data;

/** Content-Encoding of a body. */
public enum BodyEncoding {
    None, Gzip, Deflate;

    public static BodyEncoding parse(String contentEncoding) {
        if ("gzip".equalsIgnoreCase(contentEncoding)) {
            return Gzip;
        }
        if ("deflate".equalsIgnoreCase(contentEncoding)) {
            return Deflate;
        }
        return None;
    }

    /**
     * A missing, empty or identity header counts as not encoded. Any other value, such as br,
     * counts as encoded even though parse gives None for it.
     */
    public static boolean hasEncoding(String contentEncoding) {
        return contentEncoding != null && !contentEncoding.isEmpty() && !"identity".equalsIgnoreCase(contentEncoding);
    }

    public static boolean hasEncoding(BodyEncoding encoding) {
        return encoding != null && encoding != None;
    }
}
