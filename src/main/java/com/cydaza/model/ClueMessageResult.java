/*
 * Describes one clue as a flat record: mostly strings, plus the ints statusCode, showInfo and
 * adStatus and the long adId. Only type, days, status, statusCode, showInfo, createTime and url
 * have setters; every other field can be read but not written through this class.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 一条线索 (7064)
 */
public class ClueMessageResult implements Serializable {

	private String id;
	private String type;
	private String typeNum;
	private String days;
	/**
	 * status is a string and statusCode an int; they are stored separately and nothing here keeps
	 * them consistent.
	 */
	private String status;
	private int statusCode;
	/**
	 * showInfo is an int with no range check; it reads 0 until set.
	 */
	private int showInfo;
	private String name;
	private String phone;
	private String createTime;
	private String zoneName;
	private String brand;
	private String familyDesc;
	private String familyKeyDesc;
	/**
	 * The exist-prefixed fields sit beside brand, familyDesc and familyKeyDesc as a second,
	 * independent set with getters only.
	 */
	private String existBrand;
	private String existFamilyDesc;
	private String existFamilyKeyDesc;
	private String province;
	private String zone;
	private String color;
	private String level;
	private String age;
	private String comment;
	private String distance;
	private String regTime;
	private String downPayment;
	/**
	 * price, downPayment and distance are strings, so any number format is passed through
	 * untouched.
	 */
	private String price;
	private String shoptime;
	/**
	 * adId is a long and adStatus an int; both read 0 until the fields are filled.
	 */
	private long adId;
	private int adStatus;
	private String url;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeNum() {
		return typeNum;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getShowInfo() {
		return showInfo;
	}

	public void setShowInfo(int showInfo) {
		this.showInfo = showInfo;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getZoneName() {
		return zoneName;
	}

	public String getBrand() {
		return brand;
	}

	public String getFamilyDesc() {
		return familyDesc;
	}

	public String getFamilyKeyDesc() {
		return familyKeyDesc;
	}

	public String getExistBrand() {
		return existBrand;
	}

	public String getExistFamilyDesc() {
		return existFamilyDesc;
	}

	public String getExistFamilyKeyDesc() {
		return existFamilyKeyDesc;
	}

	public String getProvince() {
		return province;
	}

	public String getZone() {
		return zone;
	}

	public String getColor() {
		return color;
	}

	public String getLevel() {
		return level;
	}

	public String getAge() {
		return age;
	}

	public String getComment() {
		return comment;
	}

	public String getDistance() {
		return distance;
	}

	public String getRegTime() {
		return regTime;
	}

	public String getDownPayment() {
		return downPayment;
	}

	public String getPrice() {
		return price;
	}

	public String getShoptime() {
		return shoptime;
	}

	public long getAdId() {
		return adId;
	}

	public int getAdStatus() {
		return adStatus;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
