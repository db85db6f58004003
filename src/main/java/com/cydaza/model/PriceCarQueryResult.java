/*
 * Holds price statistics for one vehicle query as strings. The sale group and the deal group each
 * carry a maximum, average, minimum and count. There is also a zone minimum, a nationwide minimum
 * and a guide price. It has only getters and setters with no parsing or checks, so values stay
 * exactly as received and any numeric work is up to callers.
 */
package com.cydaza.model;

import java.io.Serializable;

public class PriceCarQueryResult implements Serializable{

    /**
     * The sale figures come first. The count is a string as well, so it must be parsed before any
     * arithmetic.
     */
    private String saleMaxPrice;
    private String saleAvgPrice;
    private String saleMinPrice;
    private String saleCount;
    /**
     * The deal figures mirror the sale group field for field and are kept in separate fields.
     */
    private String dealMaxPrice;
    private String dealAvgPrice;
    private String dealMinPrice;
    private String dealCount;


	/**
	 * These three are separate from both groups and are stored as received, with no link to the
	 * min or max values above.
	 */
	private String zoneMinPrice;
	private String nationMinPrice;
	private String guidePrice;

    public String getSaleMaxPrice() {
        return saleMaxPrice;
    }

    public void setSaleMaxPrice(String saleMaxPrice) {
        this.saleMaxPrice = saleMaxPrice;
    }

    public String getSaleAvgPrice() {
        return saleAvgPrice;
    }

    public void setSaleAvgPrice(String saleAvgPrice) {
        this.saleAvgPrice = saleAvgPrice;
    }

    public String getSaleMinPrice() {
        return saleMinPrice;
    }

    public void setSaleMinPrice(String saleMinPrice) {
        this.saleMinPrice = saleMinPrice;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getZoneMinPrice() {
        return zoneMinPrice;
    }

    public void setZoneMinPrice(String zoneMinPrice) {
        this.zoneMinPrice = zoneMinPrice;
    }

    public String getNationMinPrice() {
        return nationMinPrice;
    }

    public void setNationMinPrice(String nationMinPrice) {
        this.nationMinPrice = nationMinPrice;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getDealMaxPrice() {
        return dealMaxPrice;
    }

    public void setDealMaxPrice(String dealMaxPrice) {
        this.dealMaxPrice = dealMaxPrice;
    }

    public String getDealAvgPrice() {
        return dealAvgPrice;
    }

    public void setDealAvgPrice(String dealAvgPrice) {
        this.dealAvgPrice = dealAvgPrice;
    }

    public String getDealMinPrice() {
        return dealMinPrice;
    }

    public void setDealMinPrice(String dealMinPrice) {
        this.dealMinPrice = dealMinPrice;
    }

    public String getDealCount() {
        return dealCount;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

     

}
