/*
 * Serializable holder for the body section of a car comparison. Eight string values cover doors,
 * seats, wheelbase, track, ground clearance, luggage and fuel capacity, and weight. Each is paired
 * with a fixed Chinese heading that carries its unit. Values pass through getter/setter pairs,
 * headings through getters alone.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CompareCarDataLayer_1_CB implements Serializable{

	/** 车门数 */
	private String doorNum;
	/** 座位数 */
	private String seatCapacity;
	/** 轴距 */
	private String wheelBase;
	/** 前/后轮距 */
	private String wheelDistance;
	/** 最小离地间隙 */
	private String groundClearance;
	/** 行李箱容积 */
	private String luggageCapacitySeatUp;
	/** 油箱容积 */
	private String fuelCapactiy;
	/** 车重 */
	private String weight;
	
	/**
	 * Units (count, kg, mm, L) appear only in these headings, and the value strings carry none in
	 * this class. Declaration order here differs from the value fields, which matters only to code
	 * that relies on field order.
	 */
	private String doorNumTitle = "车门数(个)";
	private String seatCapacityTitle = "座位数(个)";
	private String weightTitle = "车重(Kg)";
	private String wheelBaseTitle = "轴距(mm)";
	private String wheelDistanceTitle = "前/后轮距(mm)";
	private String groundClearanceTitle = "最小离地间隙(mm)";
	private String luggageCapacitySeatUpTitle = "行李箱容积(L)";
	private String fuelCapacityTitle = "油箱容积(L)";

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
	 * Accessors expose this value under the name fuelCapacity, matching getFuelCapacityTitle,
	 * while the backing field is named fuelCapactiy.
	 */
	public String getFuelCapacity() {
		return fuelCapactiy;
	}
	public void setFuelCapacity(String fuelCapactiy) {
		this.fuelCapactiy = fuelCapactiy;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getDoorNumTitle() {
		return doorNumTitle;
	}
	public String getSeatCapacityTitle() {
		return seatCapacityTitle;
	}
	public String getWheelBaseTitle() {
		return wheelBaseTitle;
	}
	public String getWheelDistanceTitle() {
		return wheelDistanceTitle;
	}
	public String getGroundClearanceTitle() {
		return groundClearanceTitle;
	}
	public String getLuggageCapacitySeatUpTitle() {
		return luggageCapacitySeatUpTitle;
	}
	public String getFuelCapacityTitle() {
		return fuelCapacityTitle;
	}
	public String getWeightTitle() {
		return weightTitle;
	}

}
