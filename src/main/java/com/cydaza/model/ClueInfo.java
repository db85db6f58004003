/*
 * Describes one listing with string fields for ids, picture URL, description, brand, family,
 * record time, mileage, price and remark, plus an int bargainStatus, a float bargainPrice and the
 * boolean select; every field has a plain getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 一条车源; select 只在本机列表里用
 */
public class ClueInfo implements Serializable {

	private String id;
	private String salesId;
	private String picUrl;
	private String desc;
	private String brand;
	private String family;
	private String recordTime;
	private String mileage;
	/**
	 * price and mileage are kept as strings, so no numeric check or conversion happens here;
	 * bargainPrice alone is a float.
	 */
	private String price;
	private String remark;
	/**
	 * bargainStatus is an int that reads 0 until set.
	 */
	private int bargainStatus;
	private float bargainPrice;
	/**
	 * select starts false on every new instance; it is not transient, so it is written along with
	 * the other fields when the object is serialized.
	 */
	private boolean select;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSalesId() {
		return salesId;
	}

	public void setSalesId(String salesId) {
		this.salesId = salesId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getBargainStatus() {
		return bargainStatus;
	}

	public void setBargainStatus(int bargainStatus) {
		this.bargainStatus = bargainStatus;
	}

	public float getBargainPrice() {
		return bargainPrice;
	}

	public void setBargainPrice(float bargainPrice) {
		this.bargainPrice = bargainPrice;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

}
