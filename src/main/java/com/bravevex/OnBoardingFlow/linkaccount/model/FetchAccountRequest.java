/*
 * Request for fetching a user's accounts. It carries an Aadhaar consent value, an account type and
 * a list of codes. Each field is public and also reachable through plain getters and setters that
 * only store and return values.
 */
package com.bravevex.OnBoardingFlow.linkaccount.model;

import java.util.List;

public class FetchAccountRequest {

    public String aadhaarConsent;
    public String accountType;
    public List<String> codes;

    public String getAadhaarConsent() {
        return aadhaarConsent;
    }

    public String getAccountType() {
        return accountType;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setAadhaarConsent(String aadhaarConsent) {
        this.aadhaarConsent = aadhaarConsent;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }
}
