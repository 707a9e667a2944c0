/*
 * Holds one linked merchant entry as four public string fields with plain accessors; MerchantModel
 * keeps a list of these.
 */
package com.bravevex.profilesettings.model;

import java.io.Serializable;

public class LinkedMerchantModel implements Serializable {

    /**
     * id is stored separately from merchantId. Neither is checked for format, presence or
     * uniqueness, so duplicates or nulls pass straight through.
     */
    public String id;

    public String merchantChannelId;

    public String merchantId;

    public String merchantName;

    public String getId() {
        return id;
    }

    public String getMerchantChannelId() {
        return merchantChannelId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantChannelId(String merchantChannelId) {
        this.merchantChannelId = merchantChannelId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
