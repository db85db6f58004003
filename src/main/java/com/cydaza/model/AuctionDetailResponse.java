/*
 * Bundles one auction's detail view. It holds bid prices and times as strings, integer codes for
 * the auction type and bid status, a check id, the auction house name, and four caller-typed
 * sections for basic, license, configuration and damage data. Each field has only a plain getter
 * and setter, so the formats of the prices and times, and the meaning of the codes, depend
 * entirely on whoever fills the object.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * The four type parameters are independent and unbounded, so each section can be any type. Java
 * serialization of a response works only if the objects stored in those four sections are
 * serializable.
 */
public class AuctionDetailResponse<S,T,P,Q> implements Serializable {   
    private String lastBidPrice;//当前出价
    private String priceGuarantee;//保价
    private String startPrice;//起拍价
    private String commnet;//查看意向用户有多少个
    private int auctionType; // 1普通 2重点3库存4三方
    private String endTime; //竞价结束时间
    private int bidStatus; //出价状态：0=可出价 1=已出价 2=可保价 3=已保价 4=都无效
    private String bidPrice; //出价
    private long checkId; //第三方检测单id<br><font color='red'>仅第三方查看详情时生效</font>
    private String startTime;//开始时间
    private S basicData;//基础信息
    private T licenseData;//牌照信息
    private P configData;//配置检测
    private Q damageData;//车辆损伤检测
    private String domainName;//拍卖行名称
   

    
    public String getLastBidPrice() {
        return lastBidPrice;
    }
    
    public void setLastBidPrice(String lastBidPrice) {
        this.lastBidPrice = lastBidPrice;
    }
    
    public String getStartPrice() {
        return startPrice;
    }
    
    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }
    
    public String getPriceGuarantee() {
        return priceGuarantee;
    }
    
    public void setPriceGuarantee(String priceGuarantee) {
        this.priceGuarantee = priceGuarantee;
    }
    
    public String getCommnet() {
        return commnet;
    }
    
    public void setCommnet(String commnet) {
        this.commnet = commnet;
    }
    
    
    /**
     * auctionType, bidStatus and checkId are primitives, so on an instance never set they read 0
     * rather than null. Because 0 is a listed bid-status value in its field note, an unset status
     * cannot be told apart from that state.
     */
    public int getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public S getBasicData() {
        return basicData;
    }

    public void setBasicData(S basicData) {
        this.basicData = basicData;
    }

    public T getLicenseData() {
        return licenseData;
    }

    public void setLicenseData(T licenseData) {
        this.licenseData = licenseData;
    }

    public P getConfigData() {
        return configData;
    }

    public void setConfigData(P configData) {
        this.configData = configData;
    }

    public Q getDamageData() {
        return damageData;
    }

    public void setDamageData(Q damageData) {
        this.damageData = damageData;
    }
    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    
    
    
}
