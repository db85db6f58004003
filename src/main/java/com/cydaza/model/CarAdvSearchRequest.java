/*
 * Collects the filters of an advanced vehicle search as strings, together with a uuid. The filters
 * cover region ids, make code, brand, family, year, vehicle key, class, price, age, mileage,
 * transmission and displacement. Each field has only a plain getter and setter, so every filter is
 * null until set. No format, range or combination of filters is checked here; how each string is
 * read is left to whoever consumes the request.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarAdvSearchRequest implements Serializable{
	private String uuid;
	private String provinceID;
	private String zoneID;
	private String makecode;
	private String brand;
	private String family;
	private String vehicleYear;
	private String vehicleKey;
	private String vcType;
	private String price;
	private String age;
	private String mileage;
	private String transmission;
	private String displacement;
	
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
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
	public String getVcType() {
		return vcType;
	}
	public void setVcType(String vcType) {
		this.vcType = vcType;
	}
	/**
	 * price, age and mileage are strings rather than numbers, so any encoding of a value or of a
	 * range is left to the code that fills the request and the code that reads it.
	 */
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	/**
	 * transmission and displacement are stored and returned exactly as set, with no mapping
	 * between codes and labels as in the license data class.
	 */
	public String getTransmission() {
		return transmission;
	}
	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}	
}
