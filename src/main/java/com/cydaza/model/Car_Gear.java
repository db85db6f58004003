/*
 * Serializable holder for a model's transmission: type, gear description, short name and number of
 * forward gears, all strings behind plain getters and setters.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车型变速器
 */
public class Car_Gear implements Serializable {

	/**
	 * 变速器
	 */
	private String gearType;

	/**
	 * 档位说明
	 */
	private String gearLocation;

	/**
	 * 变速器简称
	 */
	private String shortName;

	/**
	 * 前进挡数
	 */
	private String gearNum;

	public String getGearType() {
		return gearType;
	}

	public void setGearType(String gearType) {
		this.gearType = gearType;
	}

	public String getGearLocation() {
		return gearLocation;
	}

	public void setGearLocation(String gearLocation) {
		this.gearLocation = gearLocation;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * Forward gear count as text, such as "6"; null until set and not parsed here.
	 */
	public String getGearNum() {
		return gearNum;
	}

	public void setGearNum(String gearNum) {
		this.gearNum = gearNum;
	}
	
	
	

}
