package com.quamemex.fq.main.ui.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class MyInvoiceBean implements Serializable {
    /**
     * totalPages is 0 and results null until set, so callers handle both a null list and an empty
     * one.
     */
    private int totalPages;
    private List<Invoice> results;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<Invoice> getResults() {
        return results;
    }

    public void setResults(List<Invoice> results) {
        this.results = results;
    }

    /**
     * Static, so it holds no reference to the outer bean and serializes on its own; its fields
     * must stay serializable too.
     */
    public static class Invoice implements Serializable {
        private long createTime;
        /**
         * A double: adding amounts such as 0.1 and 0.2 gives 0.30000000000000004, so round before
         * showing sums.
         */
        private double invoiceAmount;
        private String invoiceNo;
        private String name;
        private int orgType;
        private int state;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(double invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
