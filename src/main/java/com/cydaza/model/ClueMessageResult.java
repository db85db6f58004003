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
	private String status;
	private int statusCode;
	private int showInfo;
	private String name;
	private String phone;
	private String createTime;
	private String zoneName;
	private String brand;
	private String familyDesc;
	private String familyKeyDesc;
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
	private String price;
	private String shoptime;
	private long adId;
	private int adStatus;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setTypeNum(String typeNum) {
		this.typeNum = typeNum;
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

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getFamilyDesc() {
		return familyDesc;
	}

	public void setFamilyDesc(String familyDesc) {
		this.familyDesc = familyDesc;
	}

	public String getFamilyKeyDesc() {
		return familyKeyDesc;
	}

	public void setFamilyKeyDesc(String familyKeyDesc) {
		this.familyKeyDesc = familyKeyDesc;
	}

	public String getExistBrand() {
		return existBrand;
	}

	public void setExistBrand(String existBrand) {
		this.existBrand = existBrand;
	}

	public String getExistFamilyDesc() {
		return existFamilyDesc;
	}

	public void setExistFamilyDesc(String existFamilyDesc) {
		this.existFamilyDesc = existFamilyDesc;
	}

	public String getExistFamilyKeyDesc() {
		return existFamilyKeyDesc;
	}

	public void setExistFamilyKeyDesc(String existFamilyKeyDesc) {
		this.existFamilyKeyDesc = existFamilyKeyDesc;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getDownPayment() {
		return downPayment;
	}

	public void setDownPayment(String downPayment) {
		this.downPayment = downPayment;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShoptime() {
		return shoptime;
	}

	public void setShoptime(String shoptime) {
		this.shoptime = shoptime;
	}

	public long getAdId() {
		return adId;
	}

	public void setAdId(long adId) {
		this.adId = adId;
	}

	public int getAdStatus() {
		return adStatus;
	}

	public void setAdStatus(int adStatus) {
		this.adStatus = adStatus;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
