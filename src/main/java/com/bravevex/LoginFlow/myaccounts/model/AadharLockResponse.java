/*
 * Exposes a lock flag and a blocked-at string via getters only; nothing here assigns either.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class AadharLockResponse {

    private Boolean isLocked;
    private String  aadhaarBlockedAt;

    public String getAadhaarBlockedAt() {
        return aadhaarBlockedAt;
    }

    public Boolean getLocked() {
        return isLocked;
    }
}
