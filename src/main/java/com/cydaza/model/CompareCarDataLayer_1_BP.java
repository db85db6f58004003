/*
 * Serializable holder for the basic-parameters section of a car comparison. Eight string values
 * cover maker, class, dimensions, body style, top speed, acceleration, fuel use and warranty, and
 * each is paired with a fixed Chinese heading. Values pass through getter/setter pairs, while
 * headings have getters only, so every instance reports the same headings.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CompareCarDataLayer_1_BP implements Serializable{

	/** 厂商 */
	private String make;
	/** 级别 */
	private String jiBieName;
	/** 车身尺寸 长*宽*高(mm) */
	private String vehicleFileSize;
	/** 车身结构 */
	private String bodyStyleDesc;
	/** 最高车速(km/h) */
	private String maxSpeed;
	/** 官方0-100加速(s) */
	private String acceleration;
	/** 官方综合油耗 （百公里）*/
	private String fuelCombined;
	/** 整车质保 */
	private String warrantyCustAssist;
	
	/**
	 * Headings are set once per instance by initializers and have no setters. All values are plain
	 * strings, so numeric ones such as top speed or fuel use stay unvalidated text, and null or
	 * empty passes through unchanged.
	 */
	private String makeTitle = "厂商";
	private String jiBieTitle = "级别";
	private String vehicleFileTitle = "长*宽*高(mm)";
	private String bodyStyleTitle = "车身结构";
	private String maxSpeedTitle = "最高车速(km/h)";
	private String acclerationTitle = "官方0-100km/h加速(s)";
	private String fuelCombinedTitle = "官方综合路况油耗(L)";
	private String warrantyCustAssistTitle = "整车质保";
	
	public String getMake() {
		return make;
	}
	public void setMake(String make) {
		this.make = make;
	}
	public String getJiBieName() {
		return jiBieName;
	}
	public void setJiBieName(String jiBieName) {
		this.jiBieName = jiBieName;
	}
	public String getVehicleFileSize() {
		return vehicleFileSize;
	}
	public void setVehicleFileSize(String vehicleFileSize) {
		this.vehicleFileSize = vehicleFileSize;
	}
	public String getBodyStyleDesc() {
		return bodyStyleDesc;
	}
	public void setBodyStyleDesc(String bodyStyleDesc) {
		this.bodyStyleDesc = bodyStyleDesc;
	}
	public String getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	public String getAcceleration() {
		return acceleration;
	}
	public void setAcceleration(String acceleration) {
		this.acceleration = acceleration;
	}
	public String getFuelCombined() {
		return fuelCombined;
	}
	public void setFuelCombined(String fuelCombined) {
		this.fuelCombined = fuelCombined;
	}
	public String getWarrantyCustAssist() {
		return warrantyCustAssist;
	}
	public void setWarrantyCustAssist(String warrantyCustAssist) {
		this.warrantyCustAssist = warrantyCustAssist;
	}
	public String getMakeTitle() {
		return makeTitle;
	}
	public String getJiBieTitle() {
		return jiBieTitle;
	}
	public String getVehicleFileTitle() {
		return vehicleFileTitle;
	}
	public String getBodyStyleTitle() {
		return bodyStyleTitle;
	}
	public String getMaxSpeedTitle() {
		return maxSpeedTitle;
	}
	public String getAcclerationTitle() {
		return acclerationTitle;
	}
	public String getFuelCombinedTitle() {
		return fuelCombinedTitle;
	}
	public String getWarrantyCustAssistTitle() {
		return warrantyCustAssistTitle;
	}
	
}
