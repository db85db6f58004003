/*
 * Represents one row of an auction list, with strings for the vehicle, pictures, distance, plate
 * and several prices. The constructor sets eight of the string fields to empty. The getters for
 * distance, plate and three of the prices build display text on each read, either by adding a
 * unit, masking the plate, or dividing the price by 10000 and formatting it. Setters store raw
 * values, so repeated reads never compound the transformation.
 */
package com.cydaza.model;

import android.util.Log;

import java.io.Serializable;
import java.text.DecimalFormat;

public class AuctionListResponseItem implements Serializable {

    private long auctionId;
    private String vehicleDesc;
    private String picUrls;
    private String distance;
    private String gearbox;
    private String exhaust;
    private String licenseNumber;
    private String star;
    private String bidTime;
    private String bidPrice;
    private String intervalTime;
    private String winPrice;
    private String dealPrice;
    private String useNatureDesc;
    private String licenseNatureDesc;
    private String frameScore;

    /**
     * These empty defaults let the price getters' isEmpty checks run on an item whose prices were
     * never set. distance and licenseNumber get no default and start as null, so getDistance and
     * getLicenseNumber throw NullPointerException until their setters run. Passing null to any
     * price setter has the same effect on its getter.
     */
    public AuctionListResponseItem() {
        bidTime = "";
        bidPrice = "";
        intervalTime = "";
        winPrice = "";
        dealPrice = "";
        useNatureDesc = "";
        licenseNatureDesc = "";
        frameScore = "";
    }

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;

    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getDistance() {
        // An empty distance is returned as it is, so no bare unit appears. Any other value gets
        // the unit text appended, without parsing.
        return distance.isEmpty() == true ? distance : distance + "万公里";
    }

    public void setDistance(String distance) {
        this.distance = distance;

    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getExhaust() {
        return exhaust;
    }

    public void setExhaust(String exhaust) {
        this.exhaust = exhaust;
    }

    public String getLicenseNumber() {
    	// Uses the same masking as the license data class: a value longer than six characters
    	// keeps its first two characters plus "*****", so "AB12345" gives "AB*****". A value of
    	// six or fewer characters comes back whole.
    	StringBuffer encryptLicense=new StringBuffer();
    	String lNumberAfterEncrypt = null;
    	if(licenseNumber.length()>6){
    		String realBeforeEncrypt=licenseNumber.substring(0,2);
    		encryptLicense.append(realBeforeEncrypt+"*****");
    		lNumberAfterEncrypt=encryptLicense.toString();
    	}else{
    		 lNumberAfterEncrypt=licenseNumber;
    	}
        return lNumberAfterEncrypt;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    /**
     * Parses the stored string as a double, divides it by 10000 and formats the result with
     * "#0.##", which keeps at most two decimals and drops trailing zeros. For example, "125000"
     * gives 12.5 and "120000" gives 12; the number is then wrapped in the bid prefix, the unit and
     * two tabs. A non-numeric value throws NumberFormatException, and DecimalFormat rounds
     * half-even using the default locale's decimal symbol.
     */
    public String getBidPrice() {
        String prString = "";
        if (!bidPrice.isEmpty()) {
            DecimalFormat formater = new DecimalFormat("#0.##");
            prString = "我出价:" + formater.format(Double.valueOf(bidPrice) / 10000) + "万元\t\t";
        } else {
            prString = bidPrice;
        }
        return prString;
    }
    /**
     * Applies the same scaling as getBidPrice but returns the bare number, without prefix, unit or
     * tabs; for example, "125000" returns "12.5".
     */
    public String getBidPriceNoUnit() {
        String prString="";
        if (!bidPrice.isEmpty()) {
            DecimalFormat formater = new DecimalFormat("#0.##");
            prString = formater.format(Double.valueOf(bidPrice) / 10000);
        }else{
            prString=bidPrice;
        }
        return prString;
    }
    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getWinPrice() {
        String prString = "";
        if (!winPrice.isEmpty()) {
            DecimalFormat formater = new DecimalFormat("#0.##");
            
            // Logs the raw value at error level under the tag "NET" on every call, before parsing
            // it.
            Log.e("NET",winPrice+"");
            prString =formater.format(Double.valueOf(winPrice) / 10000) ;
        } else {
            prString = winPrice;
        }
        return prString;
    }

    public void setWinPrice(String winPrice) {
        this.winPrice = winPrice;
    }

    /**
     * Applies the same scaling as getBidPrice, with the deal-price prefix and a single trailing
     * tab. An empty value is returned empty.
     */
    public String getDealPrice() {
        String prString = "";
        if (!dealPrice.isEmpty()) {
            DecimalFormat formater = new DecimalFormat("#0.##");
            prString = "交易价格:" + formater.format(Double.valueOf(dealPrice) / 10000) + "万元\t";
        } else {
            prString = dealPrice;
        }

        return prString;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public String getUseNatureDesc() {
        return useNatureDesc;
    }

    public void setUseNatureDesc(String useNatureDesc) {
        this.useNatureDesc = useNatureDesc;
    }

    public String getLicenseNatureDesc() {
        return licenseNatureDesc;
    }

    public void setLicenseNatureDesc(String licenseNatureDesc) {
        this.licenseNatureDesc = licenseNatureDesc;
    }

    public String getFrameScore() {
        return frameScore;
    }

    public void setFrameScore(String frameScore) {
        this.frameScore = frameScore;
    }

}
