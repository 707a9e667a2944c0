/*
 * Describes one VPA of a user as read from JSON: creation and change dates, numeric id, owner id,
 * the address, a primary flag, status, a linked UPI number of unfixed type, and when the status
 * changed. Annotated fields take the key given in @SerializedName. linkedWithVpa and vpaCategory,
 * declared lower down, have no annotation and map by field name. Accessors pass values through
 * unchanged, and toString prints all eleven fields.
 */
package com.bravevex.TeldaVo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VpaAccount implements Serializable {

	@SerializedName("createdDate")
	private String createdDate;

	@SerializedName("lastModifiedDate")
	private String lastModifiedDate;

	/**
	 * Boxed Integer, so a missing id stays null rather than 0.
	 */
	@SerializedName("id")
	private Integer  id;

	@SerializedName("ypnxtUserId")
	private String ypnxtUserId;

	@SerializedName("vpa")
	private String vpa;

	/**
	 * Primitive boolean, so a missing key leaves it false. The accessors are named getIsPrimary
	 * and setIsPrimary rather than isPrimary.
	 */
	@SerializedName("isPrimary")
	private boolean isPrimary;

	@SerializedName("status")
	private String status;

	/**
	 * Declared as Object, so under Gson's default settings it receives whatever shape the JSON
	 * holds: a String, a Double for numbers, or a map for an object. Callers check the type before
	 * use.
	 */
	@SerializedName("linkedUpiNumber")
	private Object linkedUpiNumber;

	@SerializedName("statusModifiedAt")
	private String statusModifiedAt;

	public String getCreatedDate() {
		return createdDate;
	}

	public Integer getId() {
		return id;
	}

	public boolean getIsPrimary() {
		return isPrimary;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public Object getLinkedUpiNumber() {
		return linkedUpiNumber;
	}

	public String getLinkedWithVpa() {
		return linkedWithVpa;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusModifiedAt() {
		return statusModifiedAt;
	}

	public String getVpa() {
		return vpa;
	}

	public String getVpaCategory() {
		return vpaCategory;
	}

	public String getYpnxtUserId() {
		return ypnxtUserId;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public void setLinkedUpiNumber(Object linkedUpiNumber) {
		this.linkedUpiNumber = linkedUpiNumber;
	}

	public void setLinkedWithVpa(String linkedWithVpa) {
		this.linkedWithVpa = linkedWithVpa;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusModifiedAt(String statusModifiedAt) {
		this.statusModifiedAt = statusModifiedAt;
	}

	public void setVpa(String vpa) {
		this.vpa = vpa;
	}

	public void setYpnxtUserId(String ypnxtUserId) {
		this.ypnxtUserId = ypnxtUserId;
	}

	private String linkedWithVpa;

	private String vpaCategory;

	@Override
	public String toString() {
		return "VpaAccount{" +
				"createdDate='" + createdDate + '\'' +
				", lastModifiedDate='" + lastModifiedDate + '\'' +
				", id=" + id +
				", ypnxtUserId='" + ypnxtUserId + '\'' +
				", vpa='" + vpa + '\'' +
				", isPrimary=" + isPrimary +
				", status='" + status + '\'' +
				", linkedUpiNumber=" + linkedUpiNumber +
				", statusModifiedAt='" + statusModifiedAt + '\'' +
				", vpaCategory='" + vpaCategory + '\'' +
				", linkedWithVpa='" + linkedWithVpa + '\'' +
				'}';
	}
}
