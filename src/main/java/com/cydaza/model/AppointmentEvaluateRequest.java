/*
 * Gathers request values as strings: province and zone ids, brand, make code, family, vehicle year
 * and key, registration and record times, mileage, name, mobile, and an eids string.
 * setRmdEvaluateRequest fills most of them in one call from an RmdEvaluateRequest. The rest of the
 * class is plain getters and setters with no checks or conversion.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AppointmentEvaluateRequest implements Serializable {
	/**
	 * Every field, including numeric-looking ones such as mileage, is kept as a string, so no
	 * parsing or range check happens here.
	 */
	private String	provinceID;
	private String	zoneID;		
	private String	brand;	
	private String	makecode;	
	private String	family;	
	private String	vehicleYear;	
	private String	vehicleKey;	
	private String	regTime;	
	private String	recordTime;
	private String	mileage;
	private String  name;	

	private String  mobile;	
	/**
	 * setRmdEvaluateRequest does not set this field; only setEids writes it.
	 */
	private String  eids;	

	/**
	 * Overwrites twelve fields with whatever info's getters return, nulls included. eids is not
	 * touched, so set it separately with setEids, before or after this call. info must be
	 * non-null.
	 */
	public void setRmdEvaluateRequest(RmdEvaluateRequest info){
		provinceID=info.getProvinceID();
		zoneID=info.getZoneID();
		brand=info.getBrand();
		makecode=info.getMakecode();
		family=info.getFamily();
		vehicleYear=info.getVehicleYear();
		vehicleKey=info.getVehicleKey();
		regTime=info.getRegTime();
		recordTime=info.getRecordTime();
		mileage=info.getMileage();
		name=info.getName();
		mobile=info.getMobile();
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
	public String getEids() {
		return eids;
	}
	public void setEids(String eids) {
		this.eids = eids;
	}	
}
