/*
 * Gson-mapped record for one bill category: each field is read from the JSON key in its
 * @SerializedName and exposed through a plain getter and setter, with toString listing every field
 * for logging. It does not implement Serializable, so Java object serialization of an instance
 * fails with NotSerializableException.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import com.google.gson.annotations.SerializedName;

public class BillersCatList {

    /**
     * Dates are kept as the raw strings from the JSON; nothing here parses or validates their
     * format.
     */
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("channel")
    private String channel;
    /**
     * Boxed Boolean that stays null when the key is absent; auto-unboxing a null, as in if
     * (getCitySelection()), throws NullPointerException.
     */
    @SerializedName("citySelection")
    private Boolean citySelection;
    /**
     * Boxed Integer and null when absent; a comparator that unboxes it must handle that case.
     */
    @SerializedName("priority")
    private Integer priority;
    @SerializedName("categoryName")
    private String categoryName;
    /**
     * Same null rule as citySelection.
     */
    @SerializedName("stateSelection")
    private Boolean stateSelection;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("categoryIcon")
    private String categoryIcon;
    @SerializedName("categoryAlias")
    private String categoryAlias;
    /**
     * The only snake_case key in this class; the annotation maps it exactly, so renaming the Java
     * field alone does not change the JSON key.
     */
    @SerializedName("bill_cat_id")
    private String bill_cat_id;
    @SerializedName("categoryIconUrl")
    private String categoryIconUrl;
    /**
     * Numeric id, separate from the string bill_cat_id; both are kept as received.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * Raw status string, not interpreted by this class.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("iconBackground")
    private String iconBackground;

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getChannel() {
        return channel;
    }

    public Boolean getCitySelection() {
        return citySelection;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Boolean getStateSelection() {
        return stateSelection;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public String getBill_cat_id() {
        return bill_cat_id;
    }

    public String getCategoryIconUrl() {
        return categoryIconUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getIconBackground() {
        return iconBackground;
    }

    public void setCategoryAlias(String categoryAlias) {
        this.categoryAlias = categoryAlias;
    }

    public void setBill_cat_id(String bill_cat_id) {
        this.bill_cat_id = bill_cat_id;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryIconUrl(String categoryIconUrl) {
        this.categoryIconUrl = categoryIconUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCitySelection(Boolean citySelection) {
        this.citySelection = citySelection;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIconBackground(String iconBackground) {
        this.iconBackground = iconBackground;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setStateSelection(Boolean stateSelection) {
        this.stateSelection = stateSelection;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Strings are quoted and boxed values are not, so a null categoryName prints as
        // categoryName='null' and an empty one as categoryName='', while a null priority prints as
        // priority=null.
        return "BillersCatList{" +
                "lastModifiedDate='" + lastModifiedDate + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", channel='" + channel + '\'' +
                ", citySelection=" + citySelection +
                ", priority=" + priority +
                ", categoryName='" + categoryName + '\'' +
                ", stateSelection=" + stateSelection +
                ", createdDate='" + createdDate + '\'' +
                ", categoryIcon='" + categoryIcon + '\'' +
                ", categoryAlias='" + categoryAlias + '\'' +
                ", bill_cat_id='" + bill_cat_id + '\'' +
                ", categoryIconUrl='" + categoryIconUrl + '\'' +
                ", id=" + id +
                ", status='" + status + '\'' +
                ", iconBackground='" + iconBackground + '\'' +
                '}';
    }
}
