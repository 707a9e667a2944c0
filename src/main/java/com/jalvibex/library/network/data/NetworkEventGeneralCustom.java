/*
 * Holds the JSON-convertible detail of a network event: headers, the body or the no-body reason,
 * the size, and an error that is either a string or a WebViewErrorInfo.
 */
package com.jalvibex.library.network.data;

import java.util.Map;

import json.JsonConvertible;

/** Headers, body and error of a network event. */
public class NetworkEventGeneralCustom implements JsonConvertible, java.io.Serializable {
    public Map headers;
    public String body;
    public String no_body_reason;
    public long size;
    /**
     * Typed Object so that both setError overloads can store into it.
     */
    public Object error;

    public NetworkEventGeneralCustom() {
    }

    public NetworkEventGeneralCustom(Map headers) {
        this.headers = headers;
    }

    /**
     * A null info leaves every field as it is.
     */
    public void setBodyInfo(BodyInfo info) {
        if (info == null) {
            return;
        }
        body = info.Body;
        no_body_reason = info.NoBodyReason_2 == null ? null : info.NoBodyReason_2.toString();
        // A null Size keeps the earlier size, so a size set before survives a later BodyInfo that
        // has none.
        if (info.Size != null) {
            size = info.Size;
        }
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError(WebViewErrorInfo error) {
        this.error = error;
    }
}
