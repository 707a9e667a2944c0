/*
 * Collects filter and paging parameters for a transaction-history request as public, mutable
 * strings, so no format for amount, dates or page values is enforced here. Callers set only the
 * fields they need and the rest stay null, except isFirstFetch, which starts as FALSE.
 */
package com.bravevex.OnBoardingFlow.homepage.model;

public class RequestTransHistory {
    public String amount;
    public String category;
    public String channelType;
    /**
     * endDate and lastDate are separate fields with their own accessors; setting one does not
     * touch the other.
     */
    public String endDate;
    public String lastDate;
    /**
     * pageNo and pageNumber are separate fields, and only pageNo has a getter, so a value set
     * through setPageNumber can be read back only through the public field.
     */
    public String pageNo;
    public String pageNumber;
    public String pageSize;
    public String payeeName;
    public String payeeVpa;
    public String startDate;
    public String transferMode;
    public String type;
    public String walletTxnType;
    /**
     * Starts as FALSE rather than null, though setFirstFetch accepts null. There is no getter, so
     * it is read only through the public field.
     */
    public Boolean isFirstFetch = Boolean.FALSE;

    public String getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public String getType() {
        return type;
    }

    public String getWalletTxnType() {
        return walletTxnType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The setter name drops the "is" prefix of the field it writes.
     */
    public void setFirstFetch(Boolean isFirstFetch) {
        this.isFirstFetch = isFirstFetch;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTransferMode(String transferMode) {
        this.transferMode = transferMode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWalletTxnType(String walletTxnType) {
        this.walletTxnType = walletTxnType;
    }
}
