/*
 * Request model for the transaction-history call, with public fields that are also exposed through
 * getters and setters. AutoPayHistoryFragment fills it with an empty lastDate, a page size of 100,
 * the mandate id as transactorId and type "mandate", then passes it to getTransactionsApp.
 */
package com.bravevex.AutoPay.model;

public class RequestTransactions {

    public String lastDate;
    /**
     * Boxed Integer, so a page number that is never set stays null rather than 0.
     */
    public Integer pageNumber;
    public Integer pageSize;
    public String payeeId;
    public String transactorId;
    public String type;

    public String getLastDate() {
        return lastDate;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getTransactorId() {
        return transactorId;
    }

    public String getType() {
        return type;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setTransactorId(String transactorId) {
        this.transactorId = transactorId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
