/*
 * Holds one deduction record as strings: vehicle description, license, deduction type, deduction
 * amount and transaction time. Only getDeductionType changes its value, turning codes into display
 * text. Every other getter returns the stored string exactly as set, or null until set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AccountBailOutModel implements Serializable {
    private String vehicleDesc;
    private String license;
    private String deductionType;
    private String deductionNum;
    private String transactionTime;

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    /**
     * Maps "1" to 电话取消 and "2" to 现场取消, and returns any other code unchanged. deductionType must
     * be set first, because equals is called on it.
     */
    public String getDeductionType() {
        if (deductionType.equals("1")) {
            return "电话取消";
        } else if (deductionType.equals("2")) {
            return "现场取消";
        }
        return deductionType;
    }

    public void setDeductionType(String deductionType) {
        this.deductionType = deductionType;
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
}
