/*
 * Holds one location record decoded from JSON by Gson: a city with its id, its state's name,
 * master id and codes, plus creation metadata, all kept as plain strings. Each getter returns the
 * field as stored and each setter overwrites it with no checks, so any value, null included,
 * passes through unchanged.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import com.google.gson.annotations.SerializedName;

public class LocationList {

    @SerializedName("cityName")
    private String cityName;
    @SerializedName("id")
    private String id;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("stateName")
    private String stateName;
    @SerializedName("stateMasterId")
    private String stateMasterId;
    @SerializedName("bbpsStateCode")
    private String bbpsStateCode;

    @SerializedName("gstCode")
    private String gstCode;

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns stateMasterId, the same value written by setstateMasterId and read from the
     * stateMasterId JSON key.
     */
    public String getCitystateMasterIdName(){
        return stateMasterId;
    }

    public String getId() {
        return id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getGstCode() {
        return gstCode;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getStateName() {
        return stateName;
    }

    public String getBbpsStateCode() {
        return bbpsStateCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGstCode(String gstCode) {
        this.gstCode = gstCode;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setstateMasterId(String stateMasterId) {
        this.stateMasterId = stateMasterId;
    }

    public void setBbpsStateCode(String bbpsStateCode) {
        this.bbpsStateCode = bbpsStateCode;
    }
}
