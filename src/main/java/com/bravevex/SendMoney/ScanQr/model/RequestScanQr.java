package com.bravevex.SendMoney.ScanQr.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * Body of scan-vpa: the scanned QR text and how it arrived ("intent" or scan).
 */
public class RequestScanQr implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("urlType")
    private String urlType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
