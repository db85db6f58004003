/*
 * Holds one deduction detail as three strings: time, reason and amount. Each is stored and
 * returned unchanged, with no parsing.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDepositOutDetail implements Serializable {
    private String deductionTime;
    private String deductionReason;
    private String deductionNum;

    public String getDeductionTime() {
        return deductionTime;
    }

    public void setDeductionTime(String deductionTime) {
        this.deductionTime = deductionTime;
    }

    public String getDeductionReason() {
        return deductionReason;
    }

    public void setDeductionReason(String deductionReason) {
        this.deductionReason = deductionReason;
    }

    /**
     * deductionNum stays a string, so summing details requires parsing outside this class.
     */
    public String getDeductionNum() {
        return deductionNum;
    }

    public void setDeductionNum(String deductionNum) {
        this.deductionNum = deductionNum;
    }
}
