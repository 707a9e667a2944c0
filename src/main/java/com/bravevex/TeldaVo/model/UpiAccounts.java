/*
 * Represents one UPI number entry: the VPA it is linked to, its status and removal details, and
 * the owning user id. All of these are public strings behind pass-through getters and setters. It
 * is Serializable, and its toString builds a one-line summary that also appears when an UpiModel
 * prints its list of accounts.
 */
package com.bravevex.TeldaVo.model;

import java.io.Serializable;

public class UpiAccounts implements Serializable {

	public String linkedWithVpa;

	/**
	 * Stored unchanged; nothing here checks its format or length.
	 */
	public String upiNumber;

	public String upiNumberRemoved;

	public String upiNumberRemovedReclaimedAt;

	public String upiNumberStatus;

	public String upiNumberStatusUpdatedAt;

	public String vpa;

	public String ypnxtUserId;

	public String getLinkedWithVpa() {
		return linkedWithVpa;
	}

	public String getUpiNumber() {
		return upiNumber;
	}

	public String getUpiNumberRemoved() {
		return upiNumberRemoved;
	}

	public String getUpiNumberRemovedReclaimedAt() {
		return upiNumberRemovedReclaimedAt;
	}

	public String getUpiNumberStatus() {
		return upiNumberStatus;
	}

	public String getUpiNumberStatusUpdatedAt() {
		return upiNumberStatusUpdatedAt;
	}

	public String getVpa() {
		return vpa;
	}

	public String getYpnxtUserId() {
		return ypnxtUserId;
	}

	public void setLinkedWithVpa(String linkedWithVpa) {
		this.linkedWithVpa = linkedWithVpa;
	}

	public void setUpiNumber(String upiNumber) {
		this.upiNumber = upiNumber;
	}

	public void setUpiNumberRemoved(String upiNumberRemoved) {
		this.upiNumberRemoved = upiNumberRemoved;
	}

	public void setUpiNumberRemovedReclaimedAt(String upiNumberRemovedReclaimedAt) {
		this.upiNumberRemovedReclaimedAt = upiNumberRemovedReclaimedAt;
	}

	public void setUpiNumberStatus(String upiNumberStatus) {
		this.upiNumberStatus = upiNumberStatus;
	}

	public void setUpiNumberStatusUpdatedAt(String upiNumberStatusUpdatedAt) {
		this.upiNumberStatusUpdatedAt = upiNumberStatusUpdatedAt;
	}

	public void setVpa(String vpa) {
		this.vpa = vpa;
	}

	public void setYpnxtUserId(String ypnxtUserId) {
		this.ypnxtUserId = ypnxtUserId;
	}

	/**
	 * Lists fields in a different order from their declarations and wraps each string in single
	 * quotes, so a null field prints as, for example, upiNumber='null'.
	 */
	@Override
	public String toString() {
		return "UpiAccounts{" +
				"upiNumber='" + upiNumber + '\'' +
				", linkedWithVpa='" + linkedWithVpa + '\'' +
				", upiNumberStatus='" + upiNumberStatus + '\'' +
				", upiNumberStatusUpdatedAt='" + upiNumberStatusUpdatedAt + '\'' +
				", upiNumberRemoved='" + upiNumberRemoved + '\'' +
				", ypnxtUserId='" + ypnxtUserId + '\'' +
				", upiNumberRemovedReclaimedAt='" + upiNumberRemovedReclaimedAt + '\'' +
				", vpa='" + vpa + '\'' +
				'}';
	}
}
