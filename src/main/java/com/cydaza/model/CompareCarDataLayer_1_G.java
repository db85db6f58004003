/*
 * Serializable holder for the transmission section of a car comparison. Four string values
 * (gearbox, gearbox type, short name and gear count) are each paired with a fixed Chinese heading
 * that has a getter but no setter.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CompareCarDataLayer_1_G implements Serializable{

	/** 变速箱 */
	private String gearType;
	/** 变速箱类型 */
	private String gearLocation;
	/** 简称 */
	private String shortName;
	/** 挡位个数 */
	private String gearNum;
	
	private String gearTypeTitle = "变速箱";
	private String gearLocationTitle = "变速箱类型";
	private String shortNameTitle = "简称";
	private String gearNumTitle = "挡位个数";
	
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
	public String getGearNum() {
		return gearNum;
	}
	public void setGearNum(String gearNum) {
		this.gearNum = gearNum;
	}
	public String getGearTypeTitle() {
		return gearTypeTitle;
	}
	public String getGearLocationTitle() {
		return gearLocationTitle;
	}
	public String getShortNameTitle() {
		return shortNameTitle;
	}
	public String getGearNumTitle() {
		return gearNumTitle;
	}
	
}
