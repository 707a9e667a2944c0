/*
 * Models one recent-biller entry as Gson maps it from JSON: the entry's own ids, owner, bill
 * details and dates, plus two embedded objects, the full biller record in BbpsBiller and its
 * category in BillerCategoryList. BbpsBiller is a static nested class, so it stands alone, while
 * its three member classes are inner classes tied to an enclosing BbpsBiller instance. Every type
 * holds plain data behind getters and setters with no logic. Serializable on the outer class,
 * BbpsBiller and BillerCategoryList lets a whole entry be put in a Bundle.
 */
package com.bravevex.MobileRecharge.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RecentBillersResponseModule implements Serializable {
    /**
     * Boxed Integer, so a missing id stays null and unboxing it into an int would throw
     * NullPointerException; the same holds for ownerId and billerCategoryListId.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * The nested "bbpsBiller" JSON object deserializes into a BbpsBiller, which stays null when
     * the key is absent.
     */
    @SerializedName("bbpsBiller")
    private BbpsBiller bbpsBiller;
    @SerializedName("ownerId")
    private Integer ownerId;

    /**
     * ownerType is free text next to the numeric ownerId; no enum or validation here restricts its
     * values.
     */
    @SerializedName("ownerType")
    private String ownerType;
    @SerializedName("billerId")
    private String billerId;

    /**
     * The icon URL is kept as a raw string, and nothing here checks its form.
     */
    @SerializedName("blrIconURL")
    private String blrIconURL;
    /**
     * Uses the same JSON key as BbpsBiller.billDetails but is a separate field. Gson fills each
     * from the object it appears in, so the two can differ.
     */
    @SerializedName("billDetails")
    private String billDetails;

    /**
     * Dates here are raw strings in whatever format the JSON carries; nothing in this class parses
     * or validates them.
     */
    @SerializedName("billDate")
    private String billDate;
    @SerializedName("uniqueBillParam")
    private String uniqueBillParam;

    @SerializedName("customerName")
    private String customerName;
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Held next to billerCategoryList, which carries its own id. Gson fills both independently,
     * and nothing here keeps them in step.
     */
    @SerializedName("billerCategoryListId")
    private Integer billerCategoryListId;

    /**
     * BillerCategoryList is an inner class of BbpsBiller, so outside code can only create one
     * through an instance, as in biller.new BillerCategoryList(). Each one keeps a hidden
     * reference to that enclosing BbpsBiller.
     */
    @SerializedName("billerCategoryList")
    private BbpsBiller.BillerCategoryList billerCategoryList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BbpsBiller getBbpsBiller() {
        return bbpsBiller;
    }

    public void setBbpsBiller(BbpsBiller bbpsBiller) {
        this.bbpsBiller = bbpsBiller;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public String getBlrIconURL() {
        return blrIconURL;
    }

    public void setBlrIconURL(String blrIconURL) {
        this.blrIconURL = blrIconURL;
    }

    public String getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(String billDetails) {
        this.billDetails = billDetails;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getUniqueBillParam() {
        return uniqueBillParam;
    }

    public void setUniqueBillParam(String uniqueBillParam) {
        this.uniqueBillParam = uniqueBillParam;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getBillerCategoryListId() {
        return billerCategoryListId;
    }

    public void setBillerCategoryListId(Integer billerCategoryListId) {
        this.billerCategoryListId = billerCategoryListId;
    }

    /**
     * May return null even when billerCategoryListId is set, since Gson fills each only from its
     * own key.
     */
    public BbpsBiller.BillerCategoryList getBillerCategoryList() {
        return billerCategoryList;
    }

    public void setBillerCategoryList(BbpsBiller.BillerCategoryList billerCategoryList) {
        this.billerCategoryList = billerCategoryList;
    }

    /**
     * Static nested, so it needs no RecentBillersResponseModule instance, and Gson can build it
     * through its implicit no-argument constructor.
     */
    public static class BbpsBiller implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("blrId")
        private String blrId;

        @SerializedName("blrName")
        private String blrName;
        @SerializedName("blrAliasName")
        private String blrAliasName;
        @SerializedName("blrMode")
        private String blrMode;
        /**
         * The annotation still applies to blrStatus below; the blank line between them does not
         * detach it.
         */
        @SerializedName("blrStatus")

        private String blrStatus;
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("lastModifiedDate")
        private String lastModifiedDate;

        @SerializedName("yppAlias")
        private String yppAlias;
        /**
         * fetchRequirement and supportValidationApi are Strings, not booleans, so any test on them
         * compares text.
         */
        @SerializedName("fetchRequirement")
        private String fetchRequirement;

        @SerializedName("supportValidationApi")
        private String supportValidationApi;
        @SerializedName("billDetails")
        private String billDetails;

        /**
         * Boxed Boolean that is null when the key is absent, so unboxing it in an if condition
         * would throw NullPointerException.
         */
        @SerializedName("blrAcceptsAdhoc")
        private Boolean blrAcceptsAdhoc;
        @SerializedName("blrPmtAmtExactness")
        private String blrPmtAmtExactness;

        @SerializedName("blrCoverage")
        private String blrCoverage;
        /**
         * Effective-from and effective-to dates stay unparsed strings, so a date-range check must
         * parse them first.
         */
        @SerializedName("blrEffctvFrom")
        private String blrEffctvFrom;

        @SerializedName("blrEffctvTo")
        private String blrEffctvTo;
        @SerializedName("blrSource")
        private String blrSource;
        /**
         * The biller's category name is a plain string, held apart from the BillerCategoryList
         * object on the outer entry; nothing links the two.
         */
        @SerializedName("blrCategoryName")
        private String blrCategoryName;

        /**
         * Customer params, response params, payment modes, payment channels and additional info
         * are all Strings, so each JSON value must itself be a string. A JSON object or array
         * under one of these keys makes Gson fail with a syntax error, and callers that need
         * structure must parse the string themselves.
         */
        @SerializedName("blrCustomerParams")
        private String blrCustomerParams;
        @SerializedName("blrResponseParams")
        private String blrResponseParams;

        @SerializedName("blrPaymentModes")
        private String blrPaymentModes;
        @SerializedName("blrPaymentChannels")
        private String blrPaymentChannels;
        @SerializedName("blrAdditionalInfo")
        private String blrAdditionalInfo;


        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getBlrId() {
            return blrId;
        }

        public void setBlrId(String blrId) {
            this.blrId = blrId;
        }

        public String getBlrName() {
            return blrName;
        }

        public void setBlrName(String blrName) {
            this.blrName = blrName;
        }

        public String getBlrAliasName() {
            return blrAliasName;
        }

        public void setBlrAliasName(String blrAliasName) {
            this.blrAliasName = blrAliasName;
        }

        public String getBlrMode() {
            return blrMode;
        }

        public void setBlrMode(String blrMode) {
            this.blrMode = blrMode;
        }

        public String getBlrStatus() {
            return blrStatus;
        }

        public void setBlrStatus(String blrStatus) {
            this.blrStatus = blrStatus;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public String getYppAlias() {
            return yppAlias;
        }

        public void setYppAlias(String yppAlias) {
            this.yppAlias = yppAlias;
        }

        public String getFetchRequirement() {
            return fetchRequirement;
        }

        public void setFetchRequirement(String fetchRequirement) {
            this.fetchRequirement = fetchRequirement;
        }

        public String getSupportValidationApi() {
            return supportValidationApi;
        }

        public void setSupportValidationApi(String supportValidationApi) {
            this.supportValidationApi = supportValidationApi;
        }

        public String getBillDetails() {
            return billDetails;
        }

        public void setBillDetails(String billDetails) {
            this.billDetails = billDetails;
        }

        /**
         * Returns the boxed value unchanged, so null reaches the caller when the JSON lacked
         * blrAcceptsAdhoc.
         */
        public Boolean getBlrAcceptsAdhoc() {
            return blrAcceptsAdhoc;
        }

        public void setBlrAcceptsAdhoc(Boolean blrAcceptsAdhoc) {
            this.blrAcceptsAdhoc = blrAcceptsAdhoc;
        }

        public String getBlrPmtAmtExactness() {
            return blrPmtAmtExactness;
        }

        public void setBlrPmtAmtExactness(String blrPmtAmtExactness) {
            this.blrPmtAmtExactness = blrPmtAmtExactness;
        }

        public String getBlrCoverage() {
            return blrCoverage;
        }

        public void setBlrCoverage(String blrCoverage) {
            this.blrCoverage = blrCoverage;
        }

        public String getBlrEffctvFrom() {
            return blrEffctvFrom;
        }

        public void setBlrEffctvFrom(String blrEffctvFrom) {
            this.blrEffctvFrom = blrEffctvFrom;
        }

        public String getBlrEffctvTo() {
            return blrEffctvTo;
        }

        public void setBlrEffctvTo(String blrEffctvTo) {
            this.blrEffctvTo = blrEffctvTo;
        }

        public String getBlrSource() {
            return blrSource;
        }

        public void setBlrSource(String blrSource) {
            this.blrSource = blrSource;
        }

        public String getBlrCategoryName() {
            return blrCategoryName;
        }

        public void setBlrCategoryName(String blrCategoryName) {
            this.blrCategoryName = blrCategoryName;
        }

        public String getBlrCustomerParams() {
            return blrCustomerParams;
        }

        public void setBlrCustomerParams(String blrCustomerParams) {
            this.blrCustomerParams = blrCustomerParams;
        }

        public String getBlrResponseParams() {
            return blrResponseParams;
        }

        public void setBlrResponseParams(String blrResponseParams) {
            this.blrResponseParams = blrResponseParams;
        }

        public String getBlrPaymentModes() {
            return blrPaymentModes;
        }

        public void setBlrPaymentModes(String blrPaymentModes) {
            this.blrPaymentModes = blrPaymentModes;
        }

        public String getBlrPaymentChannels() {
            return blrPaymentChannels;
        }

        public void setBlrPaymentChannels(String blrPaymentChannels) {
            this.blrPaymentChannels = blrPaymentChannels;
        }

        public String getBlrAdditionalInfo() {
            return blrAdditionalInfo;
        }

        public void setBlrAdditionalInfo(String blrAdditionalInfo) {
            this.blrAdditionalInfo = blrAdditionalInfo;
        }

        /**
         * Inner class with a private constructor, so only code inside RecentBillersResponseModule
         * can create it, and only through a BbpsBiller instance. Unlike its enclosing class, it is
         * not Serializable.
         */
        public class BlrPaymentChannels {
            /**
             * The limits are Strings, so checking an amount against them needs numeric parsing; a
             * text comparison would order "1000" below "500".
             */
            @SerializedName("maxLimit")
            private String maxLimit;
            @SerializedName("minLimit")
            private String minLimit;
            @SerializedName("paymentChannel")
            private String paymentChannel;

            /**
             * A private no-argument constructor in source, but as an inner class it still takes
             * the enclosing BbpsBiller implicitly.
             */
            private BlrPaymentChannels() {}

            public String getMaxLimit() {
                return maxLimit;
            }

            public void setMaxLimit(String maxLimit) {
                this.maxLimit = maxLimit;
            }

            public String getMinLimit() {
                return minLimit;
            }

            public void setMinLimit(String minLimit) {
                this.minLimit = minLimit;
            }

            public String getPaymentChannel() {
                return paymentChannel;
            }

            public void setPaymentChannel(String paymentChannel) {
                this.paymentChannel = paymentChannel;
            }
        }

        /**
         * Follows the same construction rule as BlrPaymentChannels. Of its three mapped fields,
         * only regex has a getter and setter.
         */
        public class BlrCustomerParams {
            @SerializedName("minLength")
            private String minLength;
            /**
             * The pattern is stored as text and compiled nowhere in this class, so a malformed
             * pattern shows up only when a caller compiles it.
             */
            @SerializedName("regex")
            private String regex;
            @SerializedName("dataType")
            private String dataType;

            private BlrCustomerParams() {}

            public String getRegex() {
                return regex;
            }

            public void setRegex(String regex) {
                this.regex = regex;
            }
        }

        /**
         * Serializable inner class: serializing one also writes its enclosing BbpsBiller through
         * the hidden outer reference, which works because BbpsBiller is Serializable too.
         */
        public class BillerCategoryList implements Serializable {
            @SerializedName("categoryIcon")
            private String categoryIcon;
            /**
             * iconBackground, like categoryIcon and imagePath, is plain text exactly as received;
             * no colour or URL parsing happens here.
             */
            @SerializedName("iconBackground")
            private String iconBackground;
            @SerializedName("id")
            private Integer id;
            @SerializedName("categoryName")
            private String categoryName;
            @SerializedName("status")
            private String status;
            /**
             * Boxed Integer priority that is null when absent, so sorting categories by it must
             * handle null before unboxing.
             */
            @SerializedName("priority")
            private Integer priority;
            @SerializedName("categoryAlias")
            private String categoryAlias;
            @SerializedName("channel")
            private String channel;
            @SerializedName("imagePath")
            private String imagePath;
            @SerializedName("createdDate")
            private String createdDate;
            @SerializedName("lastModifiedDate")
            private String lastModifiedDate;
            /**
             * stateSelection and citySelection are boxed Booleans that stay null when their keys
             * are missing. A caller therefore needs Boolean.TRUE.equals(...) or a null check
             * rather than plain unboxing.
             */
            @SerializedName("stateSelection")
            private Boolean stateSelection;
            @SerializedName("citySelection")
            private Boolean citySelection;

            public String getCategoryIcon() {
                return categoryIcon;
            }

            public void setCategoryIcon(String categoryIcon) {
                this.categoryIcon = categoryIcon;
            }

            public String getIconBackground() {
                return iconBackground;
            }

            public void setIconBackground(String iconBackground) {
                this.iconBackground = iconBackground;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Integer getPriority() {
                return priority;
            }

            public void setPriority(Integer priority) {
                this.priority = priority;
            }

            public String getCategoryAlias() {
                return categoryAlias;
            }

            public void setCategoryAlias(String categoryAlias) {
                this.categoryAlias = categoryAlias;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getLastModifiedDate() {
                return lastModifiedDate;
            }

            public void setLastModifiedDate(String lastModifiedDate) {
                this.lastModifiedDate = lastModifiedDate;
            }

            public Boolean getStateSelection() {
                return stateSelection;
            }

            public void setStateSelection(Boolean stateSelection) {
                this.stateSelection = stateSelection;
            }

            public Boolean getCitySelection() {
                return citySelection;
            }

            public void setCitySelection(Boolean citySelection) {
                this.citySelection = citySelection;
            }
        }
    }
}
