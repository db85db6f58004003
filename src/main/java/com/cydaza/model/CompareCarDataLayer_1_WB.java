/*
 * Serializable holder for the brakes-and-wheels section of a car comparison. Six string values
 * cover front and rear brake types, parking brake, front and rear tyre sizes and the spare. Each
 * is matched to a fixed Chinese heading that has a getter but no setter.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CompareCarDataLayer_1_WB implements Serializable{

	/** 前制动器类型 */
	private String frontBrakeDesc;
	/** 后制动器类型 */
	private String rearBrakeType;
	/** 驻车制动类型 */
	private String parking;
	/** 前轮胎规格 */
	private String frontTyreSize;
	/** 后轮胎规格 */
	private String afterTireSize;
	/** 备胎规格 */
	private String spare;
	
	/**
	 * Headings are assigned by initializers at construction and never change afterwards within
	 * this class. Each name is its value field plus a Title suffix, which is how a heading pairs
	 * with its value.
	 */
	private String frontBrakeDescTitle = "前制动器类型";
	private String rearBrakeTypeTitle = "后制动器类型";
	private String parkingTitle = "驻车制动类型";
	private String frontTyreSizeTitle = "前轮胎规格";
	private String afterTireSizeTitle = "后轮胎规格";
	private String spareTitle = "备胎规格";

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
	public String getFrontTyreSize() {
		return frontTyreSize;
	}
	public void setFrontTyreSize(String frontTyreSize) {
		this.frontTyreSize = frontTyreSize;
	}
	/**
	 * The rear tyre size is named afterTireSize in the field and the accessors, unlike
	 * frontTyreSize, and callers must use these exact names.
	 */
	public String getAfterTireSize() {
		return afterTireSize;
	}
	public void setAfterTireSize(String afterTireSize) {
		this.afterTireSize = afterTireSize;
	}
	public String getSpare() {
		return spare;
	}
	public void setSpare(String spare) {
		this.spare = spare;
	}
	public String getFrontBrakeDescTitle() {
		return frontBrakeDescTitle;
	}
	public String getRearBrakeTypeTitle() {
		return rearBrakeTypeTitle;
	}
	public String getParkingTitle() {
		return parkingTitle;
	}
	public String getFrontTyreSizeTitle() {
		return frontTyreSizeTitle;
	}
	public String getAfterTireSizeTitle() {
		return afterTireSizeTitle;
	}
	public String getSpareTitle() {
		return spareTitle;
	}
	
}
