/*
 * A mutable bag of profile values: an okhttp RequestBody, personal details, VPA strings, OTP
 * values and several flags, each with a getter and a setter and no logic between them. Nothing
 * ties the fields together, so callers fill only the ones a given use needs and leave the rest
 * null.
 */
package com.bravevex.profilesettings.model;

import java.io.Serializable;

import okhttp3.RequestBody;

public class ProfileSettingModel implements Serializable {

    /**
     * Holds a prepared okhttp request body alongside the plain values; this class neither builds
     * nor reads it.
     */
    public RequestBody requestBody;
    /**
     * A boxed Boolean, so it is null until setUserInfo runs; unboxing getUserInfo() into a boolean
     * before then throws NullPointerException.
     */
    public Boolean isUserInfo;

    public String originalPhoto;
    public String name;
    public String nickName;
    public String dateOfBirth;
    public String gender;
    public String stateOfResidence;
    public String email;
    public String profilePhoto;
    public String vpa;
    public String payeeVpa;
    /**
     * Also boxed and null until set, so "not verified" (false) and "unknown" (null) are different
     * states.
     */
    public Boolean emailVerified;

    /**
     * The only field with a default: true on construction, read and written through getActivity
     * and setActivity.
     */
    public Boolean isActivity = true;

    public String upiRequestId;
    public String langKey;

    /**
     * shouldSpam and shouldBlock are strings, not booleans; whatever text the caller sets is
     * passed along unchanged.
     */
    public String shouldSpam;
    public String shouldBlock;


    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public Boolean getActivity() {
        return isActivity;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public String getFile() {
        return file;
    }

    /**
     * Declared after its getter; field order does not matter in Java, and the same holds for
     * mobile, otpToken and otp.
     */
    public String file;

    public String getLangKey() {
        return langKey;
    }

    public String getMobile() {
        return mobile;
    }

    public String mobile;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginalPhoto() {
        return originalPhoto;
    }


    public String getUpiRequestId() {
        return upiRequestId;
    }

    public String getOtpToken() {
        return otpToken;
    }

    public String otpToken;

    public String getOtp() {
        return otp;
    }

    public String otp;

    /**
     * The accessor names drop the "is" prefix, so getUserInfo and setUserInfo work on isUserInfo,
     * just as getActivity and setActivity work on isActivity.
     */
    public Boolean getUserInfo() {
        return isUserInfo;
    }

    public void setUserInfo(Boolean userInfo) {
        isUserInfo = userInfo;
    }


    public String getShouldBlock() {
        return shouldBlock;
    }

    public String getStateOfResidence() {
        return stateOfResidence;
    }

    public String getShouldSpam() {
        return shouldSpam;
    }

    public String getVpa() {
        return vpa;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getEmail() {
        return email;
    }

    /**
     * An open string; no fixed set of request types is checked here.
     */
    public String requestType;

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }


    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setActivity(Boolean activity) {
        isActivity = activity;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setShouldBlock(String shouldBlock) {
        this.shouldBlock = shouldBlock;
    }

    public void setUpiRequestId(String upiRequestId) {
        this.upiRequestId = upiRequestId;
    }

    public void setShouldSpam(String shouldSpam) {
        this.shouldSpam = shouldSpam;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginalPhoto(String originalPhoto) {
        this.originalPhoto = originalPhoto;
    }

    public void setStateOfResidence(String stateOfResidence) {
        this.stateOfResidence = stateOfResidence;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
