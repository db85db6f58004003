/*
 * Holds a transaction time, deduction amount, vehicle description and license as strings, plus a
 * dtdlist whose type Q the caller chooses. Every getter returns the value as stored. Unlike
 * AuctionBidRecordResponseItem, the license is returned unmasked.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDepositOutModel<Q> implements Serializable {
    private String transactionTime;
    private String deductionNum;
    private String vehicleDesc;
    private String license;
    private Q dtdlist;

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getDeductionNum() {
        return deductionNum;
    }

    public void setDeductionNum(String deductionNum) {
        this.deductionNum = deductionNum;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /**
     * Returns the stored reference itself, so changes to a mutable Q, such as a list, are seen by
     * every holder of it.
     */
    public Q getDtdlist() {
        return dtdlist;
    }

    public void setDtdlist(Q dtdlist) {
        this.dtdlist = dtdlist;
    }
}
