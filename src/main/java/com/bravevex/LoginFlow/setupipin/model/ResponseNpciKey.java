/*
 * Holds an npciKey together with merchantId and merchantChannelId as public Strings with plain
 * accessors; the key text is stored as given, with no parsing or validation.
 */
package com.bravevex.LoginFlow.setupipin.model;

public class ResponseNpciKey {

    public String merchantId;
    public String merchantChannelId;
    public String npciKey;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantChannelId() {
        return merchantChannelId;
    }

    public void setMerchantChannelId(String merchantChannelId) {
        this.merchantChannelId = merchantChannelId;
    }

    public String getNpciKey() {
        return npciKey;
    }

    public void setNpciKey(String npciKey) {
        this.npciKey = npciKey;
    }
}
