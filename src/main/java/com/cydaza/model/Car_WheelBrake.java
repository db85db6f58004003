/*
 * Serializable holder for a model's brakes and tyres: front and rear brake, parking brake, front,
 * rear and spare tyre sizes. All are strings behind plain getters and setters.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车型车轮制动DTO
 */
public class Car_WheelBrake implements Serializable {

	/**
	 * 前制动器
	 */
	private String frontBrakeDesc;

	/**
	 * 后制动器
	 */
	private String rearBrakeType;
	
	/**
	 * 驻车制动
	 */
	private String parking;
	
	/**
	 * 前轮胎规格
	 */
	private String frontTyreSize;

	/**
	 * 后轮胎规格
	 */
	private String afterTireSize;
	
	/**
	 * 备胎规格
	 */
	private String spare;

	public String getFrontBrakeDesc() {
		return frontBrakeDesc;
	}

	public void setFrontBrakeDesc(String frontBrakeDesc) {
		this.frontBrakeDesc = frontBrakeDesc;
	}

	public String getRearBrakeType() {
		return rearBrakeType;
	}

	public void setRearBrakeType(String rearBrakeType) {
		this.rearBrakeType = rearBrakeType;
	}

	public String getParking() {
		return parking;
	}

	public void setParking(String parking) {
		this.parking = parking;
	}

	/**
	 * Front tyre size as text; the rear size is under afterTireSize, not a rearTyre name.
	 */
	public String getFrontTyreSize() {
		return frontTyreSize;
	}

	public void setFrontTyreSize(String frontTyreSize) {
		this.frontTyreSize = frontTyreSize;
	}

	public String getAfterTireSize() {
		return afterTireSize;
	}

	public void setAfterTireSize(String afterTireSize) {
		this.afterTireSize = afterTireSize;
	}

	/**
	 * Spare tyre size as text, null until set.
	 */
	public String getSpare() {
		return spare;
	}

	public void setSpare(String spare) {
		this.spare = spare;
	}
	
	
	
}
