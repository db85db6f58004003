/*
 * Holds one car family result as eight text fields and one int counter, each behind a plain getter
 * and setter that stores and returns the value unchanged, with no validation or conversion.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarFamilyResult implements Serializable{
	private String desc;
	/**
	 * makecode and makeCode are two separate fields. setMakecode and setMakeCode each write only
	 * their own field, so a value set through one is not seen through the other's getter.
	 */
	private String makecode;
	private String family;
	private String img;
	private String makeDesc;
	private String vehicle;
	private String familyName;
	private String makeCode;
	/**
	 * fnum is the only primitive field, so it reads as 0 when never set, where the String fields
	 * read as null.
	 */
	private int fnum;
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getMakecode() {
		return makecode;
	}
	public void setMakecode(String makecode) {
		this.makecode = makecode;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
	
	public String getMakeDesc() {
		return makeDesc;
	}
	
	public void setMakeDesc(String makeDesc) {
		this.makeDesc = makeDesc;
	}
	
	public String getVehicle() {
		return vehicle;
	}
	
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
	public String getMakeCode() {
		return makeCode;
	}
	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public int getFnum() {
		return fnum;
	}
	public void setFnum(int fnum) {
		this.fnum = fnum;
	}
}
