/*
 * Bundles the data of one UPI request or reply: user name and consent, lists of VPA, UPI and
 * deleted UPI accounts, a nested response and payload, merchant and gateway details, and several
 * public VPA and UPI number fields. Fields marked with @SerializedName map under Gson to JSON keys
 * of the same name, and the others take Gson's default of the field name. Three constructors let a
 * caller start empty, with a new VPA, or with a user and UPI id; the rest is filled through
 * setters. The Boolean getters turn null into false, so callers always get a plain boolean.
 */
package com.bravevex.TeldaVo.model;

import com.google.gson.annotations.SerializedName;
import com.bravevex.CollectMoney.model.Payload;

import java.io.Serializable;
import java.util.ArrayList;

public class UpiModel implements Serializable {

	@SerializedName("userName")
	private String userName;

	/**
	 * Boxed, so an absent JSON value stays null; isUpiConsent maps that null to false.
	 */
	@SerializedName("upiConsent")
	private Boolean upiConsent;

	/**
	 * The three lists start null, not empty, and stay null when the JSON lacks the key, so callers
	 * check before iterating. The getters return the list object itself, so changes made through
	 * it affect this model.
	 */
	@SerializedName("vpaAccounts")
	private ArrayList<VpaAccount> vpaAccounts = null;

	@SerializedName("upiAccounts")
	private ArrayList<UpiAccounts> upiAccounts = null;

	@SerializedName("deletedUpiAccounts")
	private ArrayList<DeletedUpiAccounts> deletedUpiAccounts = null;

	@SerializedName("jpResponse")
	private JpResponse jpResponse;

	/**
	 * Under Gson's default naming, payload, responseMessage and newVpa have no annotation and use
	 * their field names as JSON keys.
	 */
	private Payload payload;

	private String responseMessage;

	private String newVpa;
	/**
	 * Public fields, set directly, through setters or by the two-argument constructor; they have
	 * no annotation and so take their field names as keys.
	 */
	public String upiUser,upiId,upiNumber;
	public String vpa;
	public String action;
	@SerializedName("status")
	private String status;
	/**
	 * Boxed flags; both getters treat null as false, so an unset flag and false read the same.
	 */
	public Boolean upiNumberConsent,upiNumberCheck;
	public String defaultVpa,vpaStatus,existingVpa;
	@SerializedName("merchantId")
	private String merchantId;
	@SerializedName("merchantChannelId")
	private String merchantChannelId;
	@SerializedName("merchantCustomerId")
	private String merchantCustomerId;
	@SerializedName("customerMobileNumber")
	private String customerMobileNumber;
	@SerializedName("gatewayTransactionId")
	private String gatewayTransactionId;
	@SerializedName("gatewayResponseStatus")
	private String gatewayResponseStatus;
	@SerializedName("gatewayResponseCode")
	private String gatewayResponseCode;
	@SerializedName("gatewayResponseMessage")
	private String gatewayResponseMessage;

	/**
	 * Sets only newVpa; every other field keeps its default, so the three lists are null.
	 */
	public UpiModel(String newVpa) {
		this.newVpa = newVpa;
	}

	public String getAction() {
		return action;
	}
	public String getCustomerMobileNumber() {
		return customerMobileNumber;
	}
	public String getDefaultVpa() {
		return defaultVpa;
	}
	public ArrayList<DeletedUpiAccounts> getDeletedUpiAccounts() {
		return deletedUpiAccounts;
	}
	public String getExistingVpa() {
		return existingVpa;
	}
	public String getGatewayResponseCode() {
		return gatewayResponseCode;
	}
	public String getGatewayResponseMessage() {
		return gatewayResponseMessage;
	}
	public String getGatewayResponseStatus() {
		return gatewayResponseStatus;
	}
	public String getGatewayTransactionId() {
		return gatewayTransactionId;
	}
	public JpResponse getJpResponse() {
		return jpResponse;
	}
	public String getMerchantChannelId() {
		return merchantChannelId;
	}
	public String getMerchantCustomerId() {
		return merchantCustomerId;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getNewVpa() {
		return newVpa;
	}
	public Payload getPayload() {
		return payload;
	}
	public String getResponseMessage() {
		return responseMessage;
	}
	public String getStatus() {
		return status;
	}
	public ArrayList<UpiAccounts> getUpiAccounts() {
		return upiAccounts;
	}
	public String getUpiId() {
		return upiId;
	}
	public String getUpiNumber() {
		return upiNumber;
	}
	/**
	 * Unboxes with a null check: null yields false, otherwise the stored value. A plain unboxing
	 * of null would throw a NullPointerException.
	 */
	public boolean getUpiNumberCheck() {
		return upiNumberCheck==null?false:upiNumberCheck;
	}
	public String getUpiUser() {
		return upiUser;
	}
	public String getUserName() {
		return userName;
	}
	public String getVpa() {
		return vpa;
	}
	public ArrayList<VpaAccount> getVpaAccounts() {
		return vpaAccounts;
	}
	public String getVpaStatus() {
		return vpaStatus;
	}
	/**
	 * Uses the is prefix, unlike getUpiNumberCheck, and applies the same null-to-false rule as the
	 * other flag getters.
	 */
	public boolean isUpiConsent() {
		return upiConsent==null?false:upiConsent;
	}
	public boolean isUpiNumberConsent() {
		return upiNumberConsent==null?false:upiNumberConsent;
	}

	public void setAction(String action) {
		this.action = action;
	}
	public void setCustomerMobileNumber(String customerMobileNumber) {
		this.customerMobileNumber = customerMobileNumber;
	}
	public void setDefaultVpa(String defaultVpa) {
		this.defaultVpa = defaultVpa;
	}
	public void setDeletedUpiAccounts(ArrayList<DeletedUpiAccounts> deletedUpiAccounts) {
		this.deletedUpiAccounts = deletedUpiAccounts;
	}
	public void setExistingVpa(String existingVpa) {
		this.existingVpa = existingVpa;
	}
	public void setGatewayResponseCode(String gatewayResponseCode) {
		this.gatewayResponseCode = gatewayResponseCode;
	}
	public void setGatewayResponseMessage(String gatewayResponseMessage) {
		this.gatewayResponseMessage = gatewayResponseMessage;
	}
	public void setGatewayResponseStatus(String gatewayResponseStatus) {
		this.gatewayResponseStatus = gatewayResponseStatus;
	}
	public void setGatewayTransactionId(String gatewayTransactionId) {
		this.gatewayTransactionId = gatewayTransactionId;
	}
	public void setJpResponse(JpResponse jpResponse) {
		this.jpResponse = jpResponse;
	}
	public void setMerchantChannelId(String merchantChannelId) {
		this.merchantChannelId = merchantChannelId;
	}
	public void setMerchantCustomerId(String merchantCustomerId) {
		this.merchantCustomerId = merchantCustomerId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setNewVpa(String newVpa) {
		this.newVpa = newVpa;
	}
	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUpiAccounts(ArrayList<UpiAccounts> upiAccounts) {
		this.upiAccounts = upiAccounts;
	}
	/**
	 * Takes a primitive, so autoboxing stores a non-null Boolean; once this is called,
	 * isUpiConsent returns exactly the value passed.
	 */
	public void setUpiConsent(boolean upiConsent) {
		this.upiConsent = upiConsent;
	}
	public void setUpiId(String upiId) {
		this.upiId = upiId;
	}
	public void setUpiNumber(String upiNumber) {
		this.upiNumber = upiNumber;
	}
	/**
	 * Accepts null, which getUpiNumberCheck then reports as false.
	 */
	public void setUpiNumberCheck(Boolean upiNumberCheck) {
		this.upiNumberCheck = upiNumberCheck;
	}
	public void setUpiNumberConsent(Boolean upiNumberConsent) {
		this.upiNumberConsent = upiNumberConsent;
	}
	public void setUpiUser(String upiUser) {
		this.upiUser = upiUser;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setVpa(String vpa) {
		this.vpa = vpa;
	}
	public void setVpaAccounts(ArrayList<VpaAccount> vpaAccounts) {
		this.vpaAccounts = vpaAccounts;
	}
	public void setVpaStatus(String vpaStatus) {
		this.vpaStatus = vpaStatus;
	}

	/**
	 * Gson calls a no-argument constructor like this one when it builds an instance from JSON, so
	 * the list fields start null and are replaced only if the JSON holds them.
	 */
	public UpiModel() {

	}

	/**
	 * Sets only upiUser and upiId; everything else stays at its default.
	 */
	public UpiModel(String upiUser, String upiId) {
		this.upiUser = upiUser;
		this.upiId = upiId;
	}

	/**
	 * Prints every field. List fields use ArrayList.toString, which calls each element's own
	 * toString, and string fields are quoted, so a null reads as 'null'.
	 */
	@Override
	public String toString() {
		return "UpiModel{" +
				"userName='" + userName + '\'' +
				", upiConsent=" + upiConsent +
				", vpaAccounts=" + vpaAccounts +
				", upiAccounts=" + upiAccounts +
				", deletedUpiAccounts=" + deletedUpiAccounts +
				", jpResponse=" + jpResponse +
				", payload=" + payload +
				", responseMessage='" + responseMessage + '\'' +
				", newVpa='" + newVpa + '\'' +
				", upiUser='" + upiUser + '\'' +
				", upiId='" + upiId + '\'' +
				", upiNumber='" + upiNumber + '\'' +
				", vpa='" + vpa + '\'' +
				", action='" + action + '\'' +
				", upiNumberConsent=" + upiNumberConsent +
				", upiNumberCheck=" + upiNumberCheck +
				", defaultVpa='" + defaultVpa + '\'' +
				", vpaStatus='" + vpaStatus + '\'' +
				", existingVpa='" + existingVpa + '\'' +
				", merchantId='" + merchantId + '\'' +
				", merchantChannelId='" + merchantChannelId + '\'' +
				", merchantCustomerId='" + merchantCustomerId + '\'' +
				", customerMobileNumber='" + customerMobileNumber + '\'' +
				", gatewayTransactionId='" + gatewayTransactionId + '\'' +
				", gatewayResponseStatus='" + gatewayResponseStatus + '\'' +
				", gatewayResponseCode='" + gatewayResponseCode + '\'' +
				", gatewayResponseMessage='" + gatewayResponseMessage + '\'' +
				", status='" + status + '\'' +
				'}';
	}

}
