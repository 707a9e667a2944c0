/*
 * Gson request body whose three fields are all strings, so page number and size are sent as JSON
 * strings such as "1" and "20", not as numbers.
 */
package com.bravevex.CollectMoney.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the notification list request (one page of one notification type).
 */
public class RequestNotification {

    @SerializedName("notificationType")
    private String notificationType;

    /**
     * Nothing here checks the values. A null leaves its key out under Gson's default settings.
     */
    @SerializedName("pageNumber")
    private String pageNumber;

    @SerializedName("pageSize")
    private String pageSize;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
