/*
 * Carries server limits only as strings, so every reader must parse them and handle null when a
 * key is missing from the reply. Each private field is read through a getter whose unusual name
 * keeps part of the JSON key. The referral coins value is a public field instead, and only
 * referralRewardStatus has a setter.
 */
package com.bravevex.LoginFlow.passcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Limits and settings the server sends with the login reply (and the referral reply), keyed by
 * their upper-case parameter names. All values are text.
 */
public class ParametersLimit {

    /**
     * Amounts like this one arrive as text. Parsing, units, and what an empty or non-numeric value
     * means are left to the code that reads them.
     */
    @SerializedName("MAX_WALLET_LOAD_AMOUNT")
    private String maxWalletLoadAmount;

    @SerializedName("MAX_PER_TXN_AMT_ALLOWED_QR_REQUEST")
    private String maxPerTxnAmtAllowedQrRequest;

    @SerializedName("MAX_PER_TXN_AMT_ALLOWED_REQUEST_MONEY")
    private String maxPerTxnAmtAllowedRequestMoney;

    @SerializedName("MAX_DAYS_REQUEST_ALLOWED")
    private String maxDaysRequestAllowed;

    @SerializedName("UPI_LITE_LOWBALANCE_THRESHOLD")
    private String upiLiteLowBalanceThreshold;

    @SerializedName("YPNXT_AUTO_TOPUP_EXPIRY_PERIOD")
    private String autoTopupExpiryPeriod;

    @SerializedName("YPNXT_MAX_AUTO_TOPUP_THRESHOLD")
    private String maxAutoTopupThreshold;

    @SerializedName("YPNXT_REFERRAL_MIN_TXN_AMOUNT")
    private String referralMinTxnAmount;

    /** Read directly by name from Kotlin. */
    @SerializedName("YPNXT_REFERRAL_COINS_VALUE")
    public String YPNXT_REFERRAL_COINS_VALUE;

    /**
     * Unlike the other keys, this one is camel-case. Any rename here must still match the server
     * key exactly, or Gson leaves the field null.
     */
    @SerializedName("referralRewardStatus")
    private String referralRewardStatus;

    public String getMax_WALLET_LOAD_AMOUNT() {
        return maxWalletLoadAmount;
    }

    public String getMax_PER_TXN_AMT_ALLOWED_QR_REQUEST() {
        return maxPerTxnAmtAllowedQrRequest;
    }

    public String getMax_PER_TXN_AMT_ALLOWED_REQUEST_MONEY() {
        return maxPerTxnAmtAllowedRequestMoney;
    }

    public String getMax_DAYS_REQUEST_ALLOWED() {
        return maxDaysRequestAllowed;
    }

    public String getUpi_LITE_LOWBALANCE_THRESHOLD() {
        return upiLiteLowBalanceThreshold;
    }

    public String getYpnxt_AUTO_TOPUP_EXPIRY_PERIOD() {
        return autoTopupExpiryPeriod;
    }

    public String getYpnxt_MAX_AUTO_TOPUP_THRESHOLD() {
        return maxAutoTopupThreshold;
    }

    public String getYpnxt_REFERRAL_MIN_TXN_AMOUNT() {
        return referralMinTxnAmount;
    }

    public String getReferralRewardStatus() {
        return referralRewardStatus;
    }

    public void setReferralRewardStatus(String referralRewardStatus) {
        this.referralRewardStatus = referralRewardStatus;
    }
}
