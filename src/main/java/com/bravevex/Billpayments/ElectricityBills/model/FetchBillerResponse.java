package com.bravevex.Billpayments.ElectricityBills.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of fetch-bill: the BBPS response code and the fetched bill.
 */
public class FetchBillerResponse implements Serializable {

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("response")
    private BillerResponse.Response response;

    public String getRespCode() {
        return respCode;
    }

    public BillerResponse.Response getResponse() {
        return response;
    }

    /** One name/value pair of the bill's additional information. */
    public static class AdditionalInfo implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** One name/value pair of the bill details. */
    public static class BillDetail implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
