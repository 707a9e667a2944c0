/*
 * Holds one mandate history record as strings: amount, count, mandate id and name, gateway status
 * and transaction id, type, timestamp and initiator. Only count has a setter, so this class's
 * methods can only read the other fields.
 */
package com.bravevex.CollectMoney.model;

import java.io.Serializable;

public class MandateHistoryModel implements Serializable {
    private String amount;
    private String count;
    private String mandateId;
    private String mandateName;
    private String gatewayResponseStatus;
    private String gatewayTransactionId;
    private String type;
    private String transactionTimestamp;
    private String initiatedBy;

    public String getAmount() {
        return amount;
    }

    public String getCount() {
        // A null count reads back as an empty string, so callers can show it without a null check,
        // while the other getters return null as is.
        if (count == null) {
            return "";
        }
        return count;
    }

    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public String getInitiatedBy() {
        return initiatedBy;
    }

    public String getMandateId() {
        return mandateId;
    }

    public String getMandateName() {
        return mandateName;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public String getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
