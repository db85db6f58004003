/*
 * Holds one bid record as strings. getBidPrice and getPrice turn a raw amount into 万元 text, and
 * getLicense shortens long values. The other getters return their values unchanged.
 */
package com.cydaza.model;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 经销商的竞拍车中竞价记录项
 */
public class AuctionBidRecordResponseItem implements Serializable {
    private String bidPrice;
    private String time;
    private String status;
    private String price;
    private String desc;
    private String license;

    public String getBidPrice() {
        // Divides by 10000 and formats with at most two decimals. For example, "123456" becomes
        // 12.3456 and shows as "12.35万元", and "150000" shows as "15万元". An empty string is
        // returned as is. bidPrice must be non-null and numeric, or isEmpty or Double.valueOf
        // throws.
        if (!bidPrice.isEmpty() ){
            DecimalFormat formater = new DecimalFormat("#.##");
            String bid = formater.format(Double.valueOf(bidPrice) / 10000) + "万元";
            return bid;

        }
        return bidPrice;


    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        // Applies the same conversion to price as getBidPrice does.
        if (!price.isEmpty() ){
            DecimalFormat formater = new DecimalFormat("#.##");
            String bid = formater.format(Double.valueOf(price) / 10000) + "万元";
            return bid;

        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLicense() {
        // Values longer than six characters keep only their first two characters plus five
        // asterisks, so "AB12345" becomes "AB*****". Values of six or fewer characters pass
        // through unchanged.
        if (license.length()>6){
            StringBuffer  encryptLicense=new StringBuffer();
            String quan=license.substring(0,2);

            encryptLicense.append(quan+"*****");
            return encryptLicense.toString();
        }
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
