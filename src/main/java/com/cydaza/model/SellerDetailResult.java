/*
 * Holds a seller's detail data: name, description, category level, rank, a group of service flags,
 * a completeness score, review count, address and location strings. The field comments give each
 * flag as an int where 0 means no and 1 means yes. Nothing here enforces those values or the 0-100
 * score range, so any other number passes through unchanged.
 */
package com.cydaza.model;

import java.io.Serializable;

public class SellerDetailResult implements Serializable  {

	/**
	 * Int fields default to 0 when never set. Under the comments' conventions, 0 reads as "no" for
	 * every flag and as an ordinary seller for level.
	 */
	private String name;
    private String desc;
    private int level;//商家类别标识（0普通商家，1认证商家，2A商家）
    private int rank;//商家排名
    private int isMobileRank;//是否移动版排名（0不是 1是）
    
    /**
     * The service flags below follow the same 0/1 convention. They are independent of one another,
     * so any combination may be set.
     */
    private int isZHService;//精准置换服务（0不是 1是）
    private int isAJService;//白金服务（0不是 1是）
    private int isTHService;//以旧换新服务（0不是 1是）
    private int isZSService;//车300赠送服务（0不是 1是）
    
    private int isYBService;//一口价服务（0不是 1是）
    private int isJHService;//急换只管我服务（0不是 1是）
    private int isDBService;//全国联保一车通服务（0不是 1是）
    private int isYCService;//原厂质量原厂修服务（0不是 1是）
    
    private int info;//完善度数值(0-100)
    private int evaluateCount;//用户评价数目
    
    private String address;//地址
    private String dimension;//维度，维度和经度以逗号分割（经度在前，维度在后）
    /**
     * longitude is its own string. Neither it nor dimension is parsed or validated here, so any
     * splitting of a comma-separated pair is left to the code that reads these values.
     */
    private String longitude;
    
    private int isCXService;//车险返利服务（0不是 1是）
    private int isJCService;//车检代办服务（0不是 1是）
    private int isCSService;//车salon服务（0不是 1是）
    
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getIsMobileRank() {
		return isMobileRank;
	}
	public void setIsMobileRank(int isMobileRank) {
		this.isMobileRank = isMobileRank;
	}
	public int getIsZHService() {
		return isZHService;
	}
	public void setIsZHService(int isZHService) {
		this.isZHService = isZHService;
	}
	public int getIsAJService() {
		return isAJService;
	}
	public void setIsAJService(int isAJService) {
		this.isAJService = isAJService;
	}
	public int getIsTHService() {
		return isTHService;
	}
	public void setIsTHService(int isTHService) {
		this.isTHService = isTHService;
	}
	public int getIsZSService() {
		return isZSService;
	}
	public void setIsZSService(int isZSService) {
		this.isZSService = isZSService;
	}
	public int getIsYBService() {
		return isYBService;
	}
	public void setIsYBService(int isYBService) {
		this.isYBService = isYBService;
	}
	public int getIsJHService() {
		return isJHService;
	}
	public void setIsJHService(int isJHService) {
		this.isJHService = isJHService;
	}
	public int getIsDBService() {
	    return isDBService;
	}
	public void setIsDBService(int isDBService) {
		this.isDBService = isDBService;
	}
	public int getIsYCService() {
		return isYCService;
	}
	public void setIsYCService(int isYCService) {
		this.isYCService = isYCService;
	}
	public int getInfo() {
		return info;
	}
	public void setInfo(int info) {
		this.info = info;
	}
	public int getEvaluateCount() {
		return evaluateCount;
	}
	public void setEvaluateCount(int evaluateCount) {
		this.evaluateCount = evaluateCount;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDimension() {
		return dimension;
	}
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public int getIsCXService() {
		return isCXService;
	}
	public void setIsCXService(int isCXService) {
		this.isCXService = isCXService;
	}
	public int getIsJCService() {
        return isJCService;
    }
    public void setIsJCService(int isJCService) {
        this.isJCService = isJCService;
    }
    public int getIsCSService() {
        return isCSService;
    }
    public void setIsCSService(int isCSService) {
        this.isCSService = isCSService;
    }
	
}
