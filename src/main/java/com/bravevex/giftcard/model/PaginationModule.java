/*
 * Paging counters read by Gson: total records, current page and records per page. Nothing here
 * derives a page count or checks their ranges.
 */
package com.bravevex.giftcard.model;

import com.google.gson.annotations.SerializedName;

public class PaginationModule {

    /**
     * The counters are boxed Integers, so a missing JSON key leaves null, and unboxing that into
     * an int throws NullPointerException.
     */
    @SerializedName("totalRecords")
    private Integer totalRecords;

    @SerializedName("currentPage")
    private Integer currentPage;

    @SerializedName("perPage")
    private Integer perPage;

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }
}
