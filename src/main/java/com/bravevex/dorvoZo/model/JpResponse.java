/*
 * Serializable wrapper that holds one PayloadLite in its payload field, read and written through
 * plain accessors.
 */
package com.bravevex.dorvoZo.model;

import java.io.Serializable;

public class JpResponse implements Serializable {
    public PayloadLite payload;

    public PayloadLite getPayload() {
        return this.payload;
    }

    public void setPayload(PayloadLite payloadLite) {
        this.payload = payloadLite;
    }
}
