/*
 * Holds one bank account id, written only through its setter, unchecked.
 */
package com.bravevex.LoginFlow.myaccounts.model;

public class AadharLockRequest {

    private String bankAccountUniqueId;

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }
}
