/*
 * Holds one UPI number record as eight public string fields, each with a getter and setter that
 * pass the value through unchanged. It implements Serializable, and all of its fields are Strings,
 * so an instance can go through Java serialization. Its fields match those of UpiAccounts name for
 * name, but the two are separate types and one cannot be used where the other is expected.
 */
package com.bravevex.TeldaVo.model;

import java.io.Serializable;

public class DeletedUpiAccounts implements Serializable {

	public String linkedWithVpa;

	public String upiNumber;

	public String upiNumberRemoved;

	/**
	 * The reclaim time, like the status update time below, is kept as text; no date parsing or
	 * format check happens here.
	 */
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
}
