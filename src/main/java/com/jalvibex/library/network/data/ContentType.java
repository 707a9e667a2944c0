package com.jalvibex.library.network.data;

/** A body's media type: type and subtype ("application", "json"). */
public class ContentType {
    public final String type;
    public final String subtype;

    public ContentType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
