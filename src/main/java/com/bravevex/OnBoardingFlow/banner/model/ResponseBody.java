/*
 * Gson model for one banner entry. It carries English and Hindi titles, type, brand, category,
 * image links, call-to-action data, an order number, a status and validity strings. Values are
 * stored exactly as parsed, with no validation, conversion or defaults, and every field can be
 * null. It is Serializable because BannerResponse, which holds a list of these, is put into a
 * Bundle.
 */
package com.bravevex.OnBoardingFlow.banner.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ResponseBody implements Serializable {

    /**
     * addInfo is the only field here without a SerializedName annotation.
     */
    private String addInfo;
    /**
     * Titles come in two languages; choosing one is left to the caller.
     */
    @SerializedName("bannerTitleEng")
    private String bannerTitleEng;
    @SerializedName("bannerTitleHin")
    private String bannerTitleHin;
    @SerializedName("bannerType")
    private String bannerType;
    @SerializedName("brandLogo")
    private String brandLogo;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("category")
    private String category;
    /**
     * Dates here and in the validity fields stay as raw strings; nothing parses or compares them.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("ctaDestination")
    private String ctaDestination;
    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives (a string, a number as Double, a
     * nested object as a map), and callers must check the type before casting.
     */
    @SerializedName("ctaLabel")
    private Object ctaLabel;
    @SerializedName("ctaValue")
    private Object ctaValue;
    @SerializedName("discount")
    private String discount;
    @SerializedName("fileName")
    private Object fileName;
    /**
     * Boxed so that a missing key gives null rather than 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    @SerializedName("imageLink")
    private String imageLink;
    @SerializedName("imagePath")
    private Object imagePath;
    @SerializedName("imageURL")
    private String imageURL;
    /**
     * Boxed Boolean: null when the key is absent, which differs from an explicit false.
     */
    @SerializedName("isCta")
    private Boolean isCta;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("name")
    private String name;
    @SerializedName("ownerType")
    private String ownerType;
    /**
     * An ordering value carried as data; no sorting by it happens here.
     */
    @SerializedName("sequenceNumber")
    private Integer sequenceNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("text")
    private String text;
    @SerializedName("validFrom")
    private String validFrom;
    @SerializedName("validTo")
    private String validTo;

    public String getAddInfo() {
        return addInfo;
    }

    public String getBannerTitleEng() {
        return bannerTitleEng;
    }

    public String getBannerTitleHin() {
        return bannerTitleHin;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategory() {
        return category;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCtaDestination() {
        return ctaDestination;
    }

    /**
     * Returns the raw parsed object; callers must check its type themselves.
     */
    public Object getCtaLabel() {
        return ctaLabel;
    }

    public Object getCtaValue() {
        return ctaValue;
    }

    public String getDiscount() {
        return discount;
    }

    public Object getFileName() {
        return fileName;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageLink() {
        return imageLink;
    }

    public Object getImagePath() {
        return imagePath;
    }

    public String getImageURL() {
        return imageURL;
    }

    /**
     * May return null, and unboxing it straight into a boolean throws a NullPointerException.
     */
    public Boolean getIsCta() {
        return isCta;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setBannerTitleEng(String bannerTitleEng) {
        this.bannerTitleEng = bannerTitleEng;
    }

    public void setBannerTitleHin(String bannerTitleHin) {
        this.bannerTitleHin = bannerTitleHin;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCtaDestination(String ctaDestination) {
        this.ctaDestination = ctaDestination;
    }

    public void setCtaLabel(Object ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public void setCtaValue(Object ctaValue) {
        this.ctaValue = ctaValue;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFileName(Object fileName) {
        this.fileName = fileName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Accepts null, which getIsCta then returns as is.
     */
    public void setIsCta(Boolean isCta) {
        this.isCta = isCta;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

}
