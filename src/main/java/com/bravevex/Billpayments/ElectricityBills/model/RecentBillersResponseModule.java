/*
 * Models one recently used biller entry decoded from JSON by Gson. The entry's own ids, owner,
 * customer and bill data sit at the top level, a nested BbpsBiller holds the biller's
 * configuration, and the category arrives as a BillerCategoryList. Gson fills the fields through
 * their @SerializedName keys and builds the nested objects recursively, so the object graph
 * mirrors the JSON nesting. Every accessor reads or replaces a field directly with no validation
 * or copying, and every field has a boxed or reference type, so any value absent from the JSON
 * comes back as null.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import com.google.gson.annotations.SerializedName;

public class RecentBillersResponseModule {

    @SerializedName("uniqueBillParam")
    private String uniqueBillParam;
    /**
     * Boxed Integer rather than int, so an absent or null key reads back as null instead of 0.
     * Gson accepts a JSON number or a numeric string such as "12" here, while a fractional value
     * like 1.5 makes parsing fail.
     */
    @SerializedName("billerCategoryListId")
    private Integer billerCategoryListId;
    /**
     * Kept as raw text: Gson fills a String field from a JSON string, number or boolean, but an
     * object or array under this key makes parsing throw.
     */
    @SerializedName("billDetails")
    private String billDetails;
    /**
     * id and billerId come from separate keys, id as an Integer and billerId as a String, and
     * nothing here links the two.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("ownerType")
    private String ownerType;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("billerId")
    private String billerId;
    /**
     * Gson builds this from the nested JSON object under bbpsBiller; a null or missing key leaves
     * it null, so callers must check it before calling its getters.
     */
    @SerializedName("bbpsBiller")
    private BbpsBiller bbpsBiller;
    @SerializedName("billDate")
    private String billDate;
    @SerializedName("blrIconURL")
    private String blrIconURL;

    @SerializedName("ownerId")
    private Integer ownerId;

    /**
     * Filled from its own key independently of billerCategoryListId, and no code here checks that
     * the two agree. The type is an inner class of BbpsBiller but is reached here without going
     * through bbpsBiller.
     */
    @SerializedName("billerCategoryList")
    private BbpsBiller.BillerCategoryList billerCategoryList;

    public String getUniqueBillParam() {
        return uniqueBillParam;
    }

    public Integer getBillerCategoryListId() {
        return billerCategoryListId;
    }

    public String getBillDetails() {
        return billDetails;
    }

    public Integer getId() {
        return id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBillerId() {
        return billerId;
    }

    /**
     * Returns the live nested object, not a copy, so setters called on the result change this
     * entry too.
     */
    public BbpsBiller getBbpsBiller() {
        return bbpsBiller;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBlrIconURL() {
        return blrIconURL;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    /**
     * Also returned without copying; null whenever the JSON had no billerCategoryList object.
     */
    public BbpsBiller.BillerCategoryList getBillerCategoryList() {
        return billerCategoryList;
    }

    public void setUniqueBillParam(String uniqueBillParam) {
        this.uniqueBillParam = uniqueBillParam;
    }

    public void setBillerCategoryListId(Integer billerCategoryListId) {
        this.billerCategoryListId = billerCategoryListId;
    }

    public void setBillDetails(String billDetails) {
        this.billDetails = billDetails;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setBbpsBiller(BbpsBiller bbpsBiller) {
        this.bbpsBiller = bbpsBiller;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBlrIconURL(String blrIconURL) {
        this.blrIconURL = blrIconURL;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Accepts null, which clears the category; the object passed in is stored by reference.
     */
    public void setBillerCategoryList(BbpsBiller.BillerCategoryList billerCategoryList) {
        this.billerCategoryList = billerCategoryList;
    }

    /**
     * Static nested class, so it can be created without an enclosing RecentBillersResponseModule.
     * It carries the biller's settings, most of them as unparsed strings, and encloses the three
     * inner classes below.
     */
    public static class BbpsBiller {

        @SerializedName("yppAlias")
        private String yppAlias;
        @SerializedName("yppStatus")
        private String yppStatus;
        @SerializedName("blrCategoryName")
        private String blrCategoryName;
        @SerializedName("supportValidationApi")
        private String supportValidationApi;
        @SerializedName("blrSource")
        private String blrSource;
        /**
         * The one Boolean among these fields: Gson reads JSON true or false, and for a JSON string
         * uses Boolean.parseBoolean, so "true" gives true while "yes" gives false; absence gives
         * null.
         */
        @SerializedName("blrAcceptsAdhoc")
        private Boolean blrAcceptsAdhoc;
        @SerializedName("blrIntChgFee")
        private String blrIntChgFee;
        @SerializedName("blrIntFeeConf")
        private String blrIntFeeConf;
        /**
         * Dates here (createdDate, lastModifiedDate, blrEffctvFrom, blrEffctvTo) stay as raw
         * strings; nothing parses them, so format checks and comparisons are left to the caller.
         */
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("blrCoverage")
        private String blrCoverage;
        @SerializedName("blrAliasName")
        private String blrAliasName;
        @SerializedName("blrPmtAmtExactness")
        private String blrPmtAmtExactness;
        @SerializedName("blrPaymentModes")
        private String blrPaymentModes;
        @SerializedName("id")
        private Integer id;
        @SerializedName("blrStatus")
        private String blrStatus;
        @SerializedName("fetchRequirement")
        private String fetchRequirement;
        @SerializedName("blrAdditionalInfo")
        private String blrAdditionalInfo;
        @SerializedName("blrId")
        private String blrId;
        /**
         * Like blrCustomerParams and blrResponseParams, typed as String, so Gson accepts only a
         * scalar JSON value here and keeps it as text rather than building BlrPaymentChannels
         * objects.
         */
        @SerializedName("blrPaymentChannels")
        private String blrPaymentChannels;
        /**
         * billDetails also exists on the outer class; each is filled from the key in its own JSON
         * object, and setting one does not change the other.
         */
        @SerializedName("billDetails")
        private String billDetails;
        @SerializedName("blrCustomerParams")
        private String blrCustomerParams;
        @SerializedName("blrResponseParams")
        private String blrResponseParams;
        @SerializedName("blrMode")
        private String blrMode;
        @SerializedName("blrName")
        private String blrName;
        @SerializedName("blrEffctvTo")
        private String blrEffctvTo;
        @SerializedName("lastModifiedDate")
        private String lastModifiedDate;
        @SerializedName("blrEffctvFrom")
        private String blrEffctvFrom;

        public String getYppAlias() {
            return yppAlias;
        }

        public String getYppStatus() {
            return yppStatus;
        }

        public String getBlrCategoryName() {
            return blrCategoryName;
        }

        public String getSupportValidationApi() {
            return supportValidationApi;
        }

        public String getBlrSource() {
            return blrSource;
        }

        /**
         * Returns the boxed value; unboxing it straight into a boolean throws NullPointerException
         * when the key was absent.
         */
        public Boolean getBlrAcceptsAdhoc() {
            return blrAcceptsAdhoc;
        }

        public String getBlrIntChgFee() {
            return blrIntChgFee;
        }

        public String getBlrIntFeeConf() {
            return blrIntFeeConf;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getBlrCoverage() {
            return blrCoverage;
        }

        public String getBlrAliasName() {
            return blrAliasName;
        }

        public String getBlrPmtAmtExactness() {
            return blrPmtAmtExactness;
        }

        public String getBlrPaymentModes() {
            return blrPaymentModes;
        }

        public Integer getId() {
            return id;
        }

        public String getBlrStatus() {
            return blrStatus;
        }

        public String getFetchRequirement() {
            return fetchRequirement;
        }

        public String getBlrAdditionalInfo() {
            return blrAdditionalInfo;
        }

        public String getBlrId() {
            return blrId;
        }

        public String getBlrPaymentChannels() {
            return blrPaymentChannels;
        }

        public String getBillDetails() {
            return billDetails;
        }

        public String getBlrCustomerParams() {
            return blrCustomerParams;
        }

        public String getBlrResponseParams() {
            return blrResponseParams;
        }

        public String getBlrMode() {
            return blrMode;
        }

        public String getBlrName() {
            return blrName;
        }

        public String getBlrEffctvTo() {
            return blrEffctvTo;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public String getBlrEffctvFrom() {
            return blrEffctvFrom;
        }

        public void setYppAlias(String yppAlias) {
            this.yppAlias = yppAlias;
        }

        public void setYppStatus(String yppStatus) {
            this.yppStatus = yppStatus;
        }

        public void setBlrCategoryName(String blrCategoryName) {
            this.blrCategoryName = blrCategoryName;
        }

        public void setSupportValidationApi(String supportValidationApi) {
            this.supportValidationApi = supportValidationApi;
        }

        public void setBlrSource(String blrSource) {
            this.blrSource = blrSource;
        }

        public void setBlrAcceptsAdhoc(Boolean blrAcceptsAdhoc) {
            this.blrAcceptsAdhoc = blrAcceptsAdhoc;
        }

        public void setBlrIntChgFee(String blrIntChgFee) {
            this.blrIntChgFee = blrIntChgFee;
        }

        public void setBlrIntFeeConf(String blrIntFeeConf) {
            this.blrIntFeeConf = blrIntFeeConf;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setBlrCoverage(String blrCoverage) {
            this.blrCoverage = blrCoverage;
        }

        public void setBlrAliasName(String blrAliasName) {
            this.blrAliasName = blrAliasName;
        }

        public void setBlrPmtAmtExactness(String blrPmtAmtExactness) {
            this.blrPmtAmtExactness = blrPmtAmtExactness;
        }

        public void setBlrPaymentModes(String blrPaymentModes) {
            this.blrPaymentModes = blrPaymentModes;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setBlrStatus(String blrStatus) {
            this.blrStatus = blrStatus;
        }

        public void setFetchRequirement(String fetchRequirement) {
            this.fetchRequirement = fetchRequirement;
        }

        public void setBlrAdditionalInfo(String blrAdditionalInfo) {
            this.blrAdditionalInfo = blrAdditionalInfo;
        }

        public void setBlrId(String blrId) {
            this.blrId = blrId;
        }

        public void setBlrPaymentChannels(String blrPaymentChannels) {
            this.blrPaymentChannels = blrPaymentChannels;
        }

        public void setBillDetails(String billDetails) {
            this.billDetails = billDetails;
        }

        public void setBlrCustomerParams(String blrCustomerParams) {
            this.blrCustomerParams = blrCustomerParams;
        }

        public void setBlrResponseParams(String blrResponseParams) {
            this.blrResponseParams = blrResponseParams;
        }

        public void setBlrMode(String blrMode) {
            this.blrMode = blrMode;
        }

        public void setBlrName(String blrName) {
            this.blrName = blrName;
        }

        public void setBlrEffctvTo(String blrEffctvTo) {
            this.blrEffctvTo = blrEffctvTo;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public void setBlrEffctvFrom(String blrEffctvFrom) {
            this.blrEffctvFrom = blrEffctvFrom;
        }


        /**
         * Non-static inner class with a private constructor. Under Java's access rules, plain code
         * can call new on it only from inside RecentBillersResponseModule, and only with an
         * enclosing BbpsBiller instance. minLimit and maxLimit are text, so a numeric comparison
         * needs the caller to parse them first.
         */
        public class BlrPaymentChannels {
            @SerializedName("maxLimit")
            private String maxLimit;
            @SerializedName("minLimit")
            private String minLimit;
            @SerializedName("paymentChannel")
            private String paymentChannel;

            private BlrPaymentChannels() {}

            public String getMaxLimit() {
                return maxLimit;
            }

            public String getMinLimit() {
                return minLimit;
            }

            public String getPaymentChannel() {
                return paymentChannel;
            }

            public void setMaxLimit(String maxLimit) {
                this.maxLimit = maxLimit;
            }

            public void setMinLimit(String minLimit) {
                this.minLimit = minLimit;
            }

            public void setPaymentChannel(String paymentChannel) {
                this.paymentChannel = paymentChannel;
            }
        }

        /**
         * Describes a biller category with display data (icon, background, image path, alias,
         * name), a priority and flags for state and city selection. Because the class is not
         * static, creating one with new needs an enclosing BbpsBiller, as in biller.new
         * BillerCategoryList().
         */
        public class BillerCategoryList {
            @SerializedName("status")
            private String status;
            @SerializedName("iconBackground")
            private String iconBackground;
            @SerializedName("createdDate")
            private String createdDate;
            /**
             * Boxed Integer, so null must be handled before priority is used in sorting or
             * arithmetic.
             */
            @SerializedName("priority")
            private Integer priority;
            @SerializedName("imagePath")
            private String imagePath;
            @SerializedName("categoryAlias")
            private String categoryAlias;
            @SerializedName("categoryName")
            private String categoryName;
            @SerializedName("lastModifiedDate")
            private String lastModifiedDate;
            @SerializedName("categoryIcon")
            private String categoryIcon;
            /**
             * stateSelection and citySelection are boxed Booleans and read back as null when the
             * JSON omits them, which is neither true nor false.
             */
            @SerializedName("stateSelection")
            private Boolean stateSelection;
            @SerializedName("id")
            private Integer id;
            @SerializedName("citySelection")
            private Boolean citySelection;
            @SerializedName("channel")
            private String channel;

            public String getStatus() {
                return status;
            }

            public String getIconBackground() {
                return iconBackground;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public Integer getPriority() {
                return priority;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getCategoryAlias() {
                return categoryAlias;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getLastModifiedDate() {
                return lastModifiedDate;
            }

            public String getCategoryIcon() {
                return categoryIcon;
            }

            public Boolean getStateSelection() {
                return stateSelection;
            }

            public Integer getId() {
                return id;
            }

            public Boolean getCitySelection() {
                return citySelection;
            }

            public String getChannel() {
                return channel;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIconBackground(String iconBackground) {
                this.iconBackground = iconBackground;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public void setPriority(Integer priority) {
                this.priority = priority;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public void setCategoryAlias(String categoryAlias) {
                this.categoryAlias = categoryAlias;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setLastModifiedDate(String lastModifiedDate) {
                this.lastModifiedDate = lastModifiedDate;
            }

            public void setCategoryIcon(String categoryIcon) {
                this.categoryIcon = categoryIcon;
            }

            public void setStateSelection(Boolean stateSelection) {
                this.stateSelection = stateSelection;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setCitySelection(Boolean citySelection) {
                this.citySelection = citySelection;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }
        }


        public class BlrCustomerParams {
            @SerializedName("dataType")
            private String dataType;
            /**
             * The pattern is kept as text and not compiled here, so an invalid pattern surfaces
             * only when a caller passes it to Pattern.compile, which throws
             * PatternSyntaxException.
             */
            @SerializedName("regex")
            private String regex;
            @SerializedName("minLength")
            private String minLength;

            /**
             * Private constructor: only code within RecentBillersResponseModule can call it, and
             * it still needs an enclosing BbpsBiller since the class is not static.
             */
            private BlrCustomerParams() {}

            public String getRegex() {
                return regex;
            }

            public void setRegex(String regex) {
                this.regex = regex;
            }
        }
    }

}
