/*
 * Holds the inputs of a vehicle evaluation request as plain strings: location ids, vehicle
 * identification, two time values, mileage and contact name and mobile. Each field is a mutable
 * property with a getter and setter, and instances can be moved through Java serialization.
 */
package com.cydaza.model;

import java.io.Serializable;

public class RmdEvaluateRequest implements Serializable{

	/**
	 * Every field starts as an empty string, so a getter returns empty text rather than null for
	 * any value never set. A setter still accepts null, and the getter then returns null.
	 */
	private String	provinceID = "";
	private String	zoneID = "";
	private String	brand = "";
	private String	makecode = "";
	private String	family = "";
	private String	vehicleYear = "";
	private String	vehicleKey = "";
	private String	regTime = "";
	private String	recordTime = "";
	/**
	 * Mileage is kept as text like the other fields and is neither parsed nor range-checked here.
	 * Code that converts it to a number must handle non-numeric input itself.
	 */
	private String	mileage = "";
	private String	name = "";
	private String	mobile = "";
	
	public String getProvinceID() {
		return provinceID;
	}
	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}
	public String getZoneID() {
		return zoneID;
	}
	public void setZoneID(String zoneID) {
		this.zoneID = zoneID;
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
	public String getVehicleYear() {
		return vehicleYear;
	}
	public void setVehicleYear(String vehicleYear) {
		this.vehicleYear = vehicleYear;
	}
	public String getVehicleKey() {
		return vehicleKey;
	}
	public void setVehicleKey(String vehicleKey) {
		this.vehicleKey = vehicleKey;
	}
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
