/*
 * Serializable holder for eight basic model parameters, such as maker, type, level name, body
 * style, top speed, acceleration, rated fuel use and warranty terms. Each is a string reached
 * through a plain getter and setter. Numeric-looking values such as speed and fuel use are kept as
 * text, so no unit or number is parsed here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车型基础参数DTO
 */
public class Car_BaseParam implements Serializable {

	/**
	 * 厂商
	 */
	private String make;

	/**
	 * 车类型
	 */
	private String vehicleFileSize;

	/**
	 * 级别名称
	 */
	private String jiBieName;

	/**
	 * 车身结构描述
	 */
	private String bodyStyleDesc;

	/**
	 * 最高车速
	 */
	private String maxSpeed;

	/**
	 * 加速度
	 */
	private String acceleration;

	/**
	 * 厂商工况油耗
	 */
	private String fuelCombined;

	/**
	 * 保修政策
	 */
	private String warrantyCustAssist;

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	/**
	 * Returns the level name per the field comment, as text.
	 */
	public String getJiBieName() {
		return jiBieName;
	}

	public void setJiBieName(String jiBieName) {
		this.jiBieName = jiBieName;
	}

	/**
	 * Returns the value the field comment calls the vehicle type; the accessor keeps the field's
	 * name.
	 */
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

	/**
	 * A string with no unit attached, so converting it to a number is up to the caller, who must
	 * handle null or non-numeric text.
	 */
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

	/**
	 * Same as the other figures here: unparsed text, null until set.
	 */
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

}
