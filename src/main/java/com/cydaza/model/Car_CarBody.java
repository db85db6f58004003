/*
 * Serializable holder for eight body measurements of a model, such as door and seat counts,
 * wheelbase, track, ground clearance, boot and fuel tank volume, and weight. Each is stored as a
 * string behind a plain getter and setter, and no units or ranges are enforced.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车型车身DTO
 */
public class Car_CarBody implements Serializable {

	/**
	 * 车门数
	 */
	private String doorNum;

	/**
	 * 座位数
	 */
	private String seatCapacity;

	
	/**
	 * 轴距
	 */
	private String wheelBase;

	/**
	 * 车轮距离
	 */
	private String wheelDistance;

	/**
	 * 底盘离地间隙
	 */
	private String groundClearance;

	/**
	 * 后备厢容积
	 */
	private String luggageCapacitySeatUp;

	/**
	 * 燃油箱容积
	 */
	private String fuelCapactiy;

	/**
	 * 整车重量
	 */
	private String weight;

	/**
	 * Count kept as text, so "4" and an empty string are both accepted; parse it before any
	 * arithmetic.
	 */
	public String getDoorNum() {
		return doorNum;
	}

	public void setDoorNum(String doorNum) {
		this.doorNum = doorNum;
	}

	public String getSeatCapacity() {
		return seatCapacity;
	}

	public void setSeatCapacity(String seatCapacity) {
		this.seatCapacity = seatCapacity;
	}

	/**
	 * Length as text with no unit recorded here; it is the same for the other measurements in this
	 * class.
	 */
	public String getWheelBase() {
		return wheelBase;
	}

	public void setWheelBase(String wheelBase) {
		this.wheelBase = wheelBase;
	}

	public String getWheelDistance() {
		return wheelDistance;
	}

	public void setWheelDistance(String wheelDistance) {
		this.wheelDistance = wheelDistance;
	}

	public String getGroundClearance() {
		return groundClearance;
	}

	public void setGroundClearance(String groundClearance) {
		this.groundClearance = groundClearance;
	}

	public String getLuggageCapacitySeatUp() {
		return luggageCapacitySeatUp;
	}

	public void setLuggageCapacitySeatUp(String luggageCapacitySeatUp) {
		this.luggageCapacitySeatUp = luggageCapacitySeatUp;
	}

	/**
	 * The accessor names keep the field's spelling fuelCapactiy, so a rename touches the field,
	 * getter and setter together.
	 */
	public String getFuelCapactiy() {
		return fuelCapactiy;
	}

	public void setFuelCapactiy(String fuelCapactiy) {
		this.fuelCapactiy = fuelCapactiy;
	}

	/**
	 * Returns the weight text unchanged, null until set.
	 */
	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
