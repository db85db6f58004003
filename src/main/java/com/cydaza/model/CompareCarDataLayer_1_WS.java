/*
 * Serializable holder for the chassis-and-steering section of a car comparison. Six string values
 * cover steering system, drive type, front and rear suspension, power assistance and chassis
 * structure, and each is paired with a fixed Chinese heading that has only a getter.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CompareCarDataLayer_1_WS implements Serializable{

	/** 转向系统 */
	private String steeringDesc;
	/** 驱动方式 */
	private String driveMode;
	/** 前悬挂类型 */
	private String suspensionFrontDesc;
	/** 后悬挂类型 */
	private String rearSuspension;
	/** 助力类型 */
	private String assistanceType;
	/** 底盘结构 */
	private String chassis;
	
	/**
	 * Each heading is named after its value field plus Title, and the getters follow the same
	 * pattern, so code can derive a heading's accessor name from its value's.
	 */
	private String steeringDescTitle = "转向系统";
	private String driveModeTitle = "驱动方式";
	private String suspensionFrontDescTitle = "前悬挂类型";
	private String rearSuspensionTitle = "后悬挂类型";
	private String assistanceTypeTitle = "助力类型";
	private String chassisTitle = "底盘结构";
	
	/**
	 * Value accessors only store and return strings, keeping empty or null values as given without
	 * normalising the descriptive text.
	 */
	public String getSteeringDesc() {
		return steeringDesc;
	}
	public void setSteeringDesc(String steeringDesc) {
		this.steeringDesc = steeringDesc;
	}
	public String getDriveMode() {
		return driveMode;
	}
	public void setDriveMode(String driveMode) {
		this.driveMode = driveMode;
	}
	public String getSuspensionFrontDesc() {
		return suspensionFrontDesc;
	}
	public void setSuspensionFrontDesc(String suspensionFrontDesc) {
		this.suspensionFrontDesc = suspensionFrontDesc;
	}
	public String getRearSuspension() {
		return rearSuspension;
	}
	public void setRearSuspension(String rearSuspension) {
		this.rearSuspension = rearSuspension;
	}
	public String getAssistanceType() {
		return assistanceType;
	}
	public void setAssistanceType(String assistanceType) {
		this.assistanceType = assistanceType;
	}
	public String getChassis() {
		return chassis;
	}
	public void setChassis(String chassis) {
		this.chassis = chassis;
	}
	public String getSteeringDescTitle() {
		return steeringDescTitle;
	}
	public String getDriveModeTitle() {
		return driveModeTitle;
	}
	public String getSuspensionFrontDescTitle() {
		return suspensionFrontDescTitle;
	}
	public String getRearSuspensionTitle() {
		return rearSuspensionTitle;
	}
	public String getAssistanceTypeTitle() {
		return assistanceTypeTitle;
	}
	public String getChassisTitle() {
		return chassisTitle;
	}
	
}
