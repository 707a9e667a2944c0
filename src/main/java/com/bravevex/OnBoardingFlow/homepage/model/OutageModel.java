/*
 * Record of one bank's outage state, with status, ifsc and success rate kept as strings exactly as
 * passed to the constructor. BankOutageAccount groups a list of these.
 */
package com.bravevex.OnBoardingFlow.homepage.model;

public class OutageModel {
    public String status;

    public String ifsc;

    public String successRate;

    // Constructor for class attributes
    public OutageModel(String status, String ifsc, String successRate) {
        this.status = status;
        this.ifsc = ifsc;
        this.successRate = successRate;
    }

    // Getters of class attributes
    public String getIfsc() {
        return ifsc;
    }

    public String getStatus() {
        return status;
    }

    public String getSuccessRate() {
        return successRate;
    }

    @Override
    public String toString() {
        // Quotes each value, so status "UP", ifsc "ABCD0001" and successRate "98" give
        // OutageModel{status='UP', ifsc='ABCD0001', successRate='98'}; a null field prints as
        // 'null'.
        return "OutageModel{" +
                "status='" + status + '\'' +
                ", ifsc='" + ifsc + '\'' +
                ", successRate='" + successRate + '\'' +
                '}';
    }
}
