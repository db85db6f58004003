/*
 * Carries a vehicle's registration and identity details as strings. Most accessors store and
 * return values unchanged. Three getters rewrite the value on read: the plate number is masked
 * when it is longer than six characters, and the vehicle-type and use-nature codes are mapped to
 * Chinese display labels. Setters always store the raw value, so each read recomputes its result
 * from that value.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDetailLicenseData implements Serializable{
    private String licenseNumberNew;//车牌
    private String approvedMannedNum;//核载人数
    private String registerDate;//登记日期
    private String certificateDate;//发证日期
    private String validInspection;//检验
    private String vehicleType;//车辆类型
    private String useNature;//使用性质
    private String brand;//车型信息
    private String makecode;//品牌ID
    private String family;//车系
    private String year;
    private String vehicleKey;//车型key
    private String VIN;
    private String engine;
    private String doorNum;
    private String licenseBrandDesc;//车牌地

    /**
     * Keeps the first two characters and appends five asterisks when the stored number is longer
     * than six characters; otherwise it returns the number whole. For example, "AB12345" (seven
     * characters) gives "AB*****", and a six-character value comes back unchanged. A null field
     * throws NullPointerException because length() is called without a check.
     */
    public String getLicenseNumberNew() {
    	StringBuffer encryptLicense=new StringBuffer();
    	String lNumberAfterEncrypt = null;
    	if(licenseNumberNew.length()>6){
    		String realBeforeEncrypt=licenseNumberNew.substring(0,2);
    		encryptLicense.append(realBeforeEncrypt+"*****");
    		lNumberAfterEncrypt=encryptLicense.toString();
    	}else{
    		 lNumberAfterEncrypt=licenseNumberNew;
    	}
        return lNumberAfterEncrypt;
    }

    public void setLicenseNumberNew(String licenseNumberNew) {
        this.licenseNumberNew = licenseNumberNew;
    }

    public String getApprovedMannedNum() {
        return approvedMannedNum;
    }

    public void setApprovedMannedNum(String approvedMannedNum) {
        this.approvedMannedNum = approvedMannedNum;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }

    public String getValidInspection() {
        return validInspection;
    }

    public void setValidInspection(String validInspection) {
        this.validInspection = validInspection;
    }

    /**
     * Compares the stored code against "2" through "14" in order and returns the matching Chinese
     * vehicle-class label; for example, "9" yields "SUV". Any other string, including "1", is
     * returned unchanged. A null field throws NullPointerException at the first equals call.
     */
    public String getVehicleType() {
        return vehicleType.equals("2")?"微型车":vehicleType.equals("3")?"小型车":vehicleType.equals("4")?"紧凑型车":vehicleType.equals("5")?"中型车":vehicleType.equals("6")?"中大型车":vehicleType.equals("7")?"豪华车":vehicleType.equals("8")?"MPV":vehicleType.equals("9")?"SUV":vehicleType.equals("10")?"跑车":vehicleType.equals("11")?"皮卡":vehicleType.equals("12")?"面包车":vehicleType.equals("13")?"客车":vehicleType.equals("14")?"货车":vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
    /**
     * Turns "-1" into an empty string and "0" through "3" into Chinese usage labels; anything else
     * passes through unchanged. As with the vehicle type, a null field throws NullPointerException
     * at the first equals call.
     */
    public String getUseNature() {
        return  useNature.equals("-1")?"":useNature.equals("0")?"非营运":useNature.equals("1")?"营运":useNature.equals("2")?"营转非":useNature.equals("3")?"租赁公司抬头":useNature;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getMakecode() {
        return makecode;
    }

    public void setMakecode(String makecode) {
        this.makecode = makecode;
    }
    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
    public String getVehicleKey() {
        return vehicleKey;
    }

    public void setVehicleKey(String vehicleKey) {
        this.vehicleKey = vehicleKey;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }
    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }
    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public String getLicenseBrandDesc() {
        return licenseBrandDesc;
    }

    public void setLicenseBrandDesc(String licenseBrandDesc) {
        this.licenseBrandDesc = licenseBrandDesc;
    }
}
