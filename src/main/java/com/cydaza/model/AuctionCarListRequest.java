/*
 * Holds a dealer id and numeric level, star, auction type and sort-order values, plus string
 * brand, family, year, vehicle key and license number values. The class only has getters and
 * setters; nothing is validated or combined here.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionCarListRequest implements Serializable{

	/**
	 * dealerId, sName, star, auctonType and order read as 0 until set, so an explicit 0 cannot be
	 * told apart from unset. String fields read as null until set.
	 */
	private long  dealerId;
	//级别
	private long  sName;
	//星级
	private int  star;
	
	private String brand;
	
	private String family;
	
	private String  year;
	
	private String vehicleKey;
	
	private String licenseNumber;
	
	private int auctonType;
	
	//排序字段
	private int order;
	public long getDealerId() {
		return dealerId;
	}

	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}

	/**
	 * The accessors are spelled getsName and setsName, keeping the field's lowercase first letter.
	 */
	public long getsName() {
		return sName;
	}

	public void setsName(long sName) {
		this.sName = sName;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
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

	public String getLicenseNumber() {
		return licenseNumber;
	}

	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}

	public int getAuctonType() {
		return auctonType;
	}

	public void setAuctonType(int auctonType) {
		this.auctonType = auctonType;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
	
}
