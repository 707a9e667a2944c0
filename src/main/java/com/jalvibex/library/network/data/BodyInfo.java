/*
 * Records either a body string or the NoBodyReason for its absence, plus an optional size. Each
 * factory sets only one of the two, so the other stays null.
 */
package com.jalvibex.library.network.data;

/** A recorded body, or the reason there is none; with the body's size when known. */
public class BodyInfo {
    public String Body;
    public NoBodyReason NoBodyReason_2;
    public Long Size;

    public static BodyInfo fromBody(String body) {
        // The size defaults to the string's char count, which can differ from its byte count for
        // non-ASCII text. A null body gives a null size.
        return fromBody(body, body == null ? null : (long) body.length());
    }

    public static BodyInfo fromBody(String body, Long size) {
        BodyInfo info = new BodyInfo();
        info.Body = body;
        info.Size = size;
        return info;
    }

    public static BodyInfo fromNoBodyReason(NoBodyReason reason) {
        return fromNoBodyReason(reason, null);
    }

    public static BodyInfo fromNoBodyReason(NoBodyReason reason, Long size) {
        BodyInfo info = new BodyInfo();
        info.NoBodyReason_2 = reason;
        info.Size = size;
        return info;
    }
}
