/*
 * Holds an order registration reply: order id, response code and message, status, amount, expiry
 * and seller identifier as raw strings, plus a nested SellerInfo with payee name, vpa, mcc and an
 * allowedCc flag. The fields are public, so code can assign them directly; setters exist only for
 * responseCode, responseMessage and status.
 */
package com.bravevex.Billpayments.ElectricityBills.model;

import java.io.Serializable;

public class RegisterIntentResponse implements Serializable {

    public String orderId;
    public String responseCode;
    public String responseMessage;
    public String status;
    /**
     * amount and expiryDate are strings, so arithmetic or date checks need the caller to parse
     * them first.
     */
    public String amount;
    public String sellerIdentifier;
    public String expiryDate;

    public SellerInfo sellerInfo;



    public String getAmount() {
        return amount;
    }


    public String getExpiryDate() {
        return expiryDate;
    }


    public String getOrderId() {
        return orderId;
    }


    public String getResponseCode() {
        return responseCode;
    }


    public String getResponseMessage() {
        return responseMessage;
    }

    public String getSellerIdentifier() {
        return sellerIdentifier;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }


    public String getStatus() {
        return status;
    }



    public void setResponseCode(String responseCode){
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage){
        this.responseMessage = responseMessage;
    }

    public void setStatus(String status){
        this.status = status;
    }

    /**
     * Non-static inner class, so constructing it with new needs an enclosing
     * RegisterIntentResponse. Java serialization of a SellerInfo then also writes that enclosing
     * instance, which is itself Serializable.
     */
    public class SellerInfo implements Serializable {
        /**
         * Starts as false only when the constructor runs; setAllowedCc accepts null, so callers
         * unboxing getAllowedCc should still guard against null.
         */
        public Boolean allowedCc = false;
        public String mcc;
        public String vpa;
        public String payeeName ;


        public Boolean getAllowedCc() {
            return allowedCc;
        }



        public String getMcc() {
            return mcc;
        }


        public String getPayeeName() {
            return payeeName;
        }



        public String getVpa() {
            return vpa;
        }

        public void setAllowedCc(Boolean allowedCc){
            this.allowedCc = allowedCc;
        }

        public void setMcc(String mcc){
            this.mcc = mcc;
        }

        public void setPayeeName(String payeeName){
            this.payeeName = payeeName;
        }

        public void setVpa(String vpa){
            this.vpa = vpa;
        }

    }
}
