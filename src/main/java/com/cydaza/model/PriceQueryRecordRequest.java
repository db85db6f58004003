/*
 * Holds six strings that name a vehicle and a zone for a price-record query. It has plain
 * serializable getters and setters with no checks, so null and empty values pass through
 * unchanged. The field set matches PriceQueryRequest, but the two classes are distinct types.
 */
package com.cydaza.model;

import java.io.Serializable;

public class PriceQueryRecordRequest implements Serializable{
	/**
	 * Each field stays null until its setter runs. Nothing in this class fills defaults.
	 */
	private String brand;
	private String family;
	private String makeCode;
	private String vehicleKey;
	private String year;
	private String zoneId;
	
	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getFamily() {
		return family;
	}

	public String getMakeCode() {
		return makeCode;
	}

	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}
	
	public void setFamily(String family) {
		this.family = family;
	}

	public String getVehicleKey() {
		return vehicleKey;
	}

	public void setVehicleKey(String vehicleKey) {
		this.vehicleKey = vehicleKey;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	 
}
