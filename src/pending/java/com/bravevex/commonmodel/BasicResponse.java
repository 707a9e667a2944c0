package com.bravevex.commonmodel;

import k8.b_2;

/**
 * No setters exist; both getters return null unless the fields are assigned elsewhere.
 */
public class BasicResponse {
    @b_2("message")
    private String message;
    @b_2("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }


}
