/*
 * Serializable holder for a model's steering and chassis data: steering type, drive mode, front
 * and rear suspension, chassis structure and assist type. All are strings behind plain getters and
 * setters.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车型车轮转向DTO
 */
public class Car_WheelSteering implements Serializable {

	/**
	 * 转向方式
	 */
	private String steeringDesc;

	/**
	 * 驱动方式
	 */
	private String driveMode;

	/**
	 * 前悬架
	 */
	private String suspensionFrontDesc;

	/**
	 * 后悬架
	 */
	private String rearSuspension;

	/**
	 * 底盘结构
	 */
	private String chassis;

	/**
	 * 助力类型
	 */
	private String assistanceType;

	public String getSteeringDesc() {
		return steeringDesc;
	}

	public void setSteeringDesc(String steeringDesc) {
		this.steeringDesc = steeringDesc;
	}

	/**
	 * Drive mode as free text; no fixed set of values is enforced.
	 */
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

	/**
	 * Power-assist type as text, independent of steeringDesc.
	 */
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

}
