/*
 * Carries a result as strings plus one generic field, carEvaluateList, whose type T is chosen
 * where the result is declared. Fields and accessors are plain storage with no conversion or
 * validation. Values come back exactly as set, and are null until then.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AppointmentEvaluateResult<T> implements Serializable{
	private String  content;

	private String	markeFmailyYear;
	private String  vehicleDesc;
	/**
	 * regTime, recordTime, mileage, name and mobile have the same names as fields of
	 * AppointmentEvaluateRequest, but nothing in this class copies values between the two.
	 */
	private String  regTime;
    private String  recordTime;	
    private String  mileage;
    /**
     * zoneName holds a name string, while the request class keeps zoneID; no mapping between the
     * two happens here.
     */
    private String  zoneName;
    private String  name;	
    private String  mobile;	
	/**
	 * This is the only field of type T. The getter returns the same reference the setter stored,
	 * so changes to a mutable T are visible through both.
	 */
	private T   carEvaluateList;
    private String  familyName;	
    private String  markName;
	private String  counsumerId;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMarkeFmailyYear() {
		return markeFmailyYear;
	}
	public void setMarkeFmailyYear(String markeFmailyYear) {
		this.markeFmailyYear = markeFmailyYear;
	}
	public String getVehicleDesc() {
		return vehicleDesc;
	}
	public void setVehicleDesc(String vehicleDesc) {
		this.vehicleDesc = vehicleDesc;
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
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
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
	public T getCarEvaluateList() {
		return carEvaluateList;
	}
	public void setCarEvaluateList(T carEvaluateList) {
		this.carEvaluateList = carEvaluateList;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getMarkName() {
		return markName;
	}
	public void setMarkName(String markName) {
		this.markName = markName;
	}
	public String getCounsumerId() {
		return counsumerId;
	}
	public void setCounsumerId(String counsumerId) {
		this.counsumerId = counsumerId;
	}	
	
}
