/*
 * Describes one vehicle choice at several levels, from brand and family down to the specific
 * vehicle, its year and its key, as serializable strings. It also holds a selected flag.
 * getDescribe joins the descriptive parts into a single label.
 */
package com.cydaza.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SelectCarBrandInfo implements Serializable {
	
	/**
	 * Unlike the request classes, these string fields start as null until a setter assigns them.
	 */
	private String brand;

	private String family_desc;
	private String family;
	private String family_makecode;
	private String family_img;
	private String family_makeDesc;
	
	private String family_vehicle;
	private String vehicle_desc;
	
	private String year_desc;
	private String vehicle_year;
	
	private String vehicle_key;
	
	/**
	 * Defaults to false and changes only through setSelected. It has no effect on getDescribe.
	 */
	private boolean selected;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getFamily_desc() {
		return family_desc;
	}

	public void setFamily_desc(String family_desc) {
		this.family_desc = family_desc;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getFamily_makecode() {
		return family_makecode;
	}

	public void setFamily_makecode(String family_makecode) {
		this.family_makecode = family_makecode;
	}

	public String getFamily_img() {
		return family_img;
	}

	public void setFamily_img(String family_img) {
		this.family_img = family_img;
	}

	public String getFamily_makeDesc() {
		return family_makeDesc;
	}

	public void setFamily_makeDesc(String family_makeDesc) {
		this.family_makeDesc = family_makeDesc;
	}

	public String getFamily_vehicle() {
		return family_vehicle;
	}

	public void setFamily_vehicle(String family_vehicle) {
		this.family_vehicle = family_vehicle;
	}

	public String getVehicle_desc() {
		return vehicle_desc;
	}

	public void setVehicle_desc(String vehicle_desc) {
		this.vehicle_desc = vehicle_desc;
	}

	public String getYear_desc() {
		return year_desc;
	}

	public void setYear_desc(String year_desc) {
		this.year_desc = year_desc;
	}

	public String getVehicle_year() {
		return vehicle_year;
	}

	public void setVehicle_year(String vehicle_year) {
		this.vehicle_year = vehicle_year;
	}

	public String getVehicle_key() {
		return vehicle_key;
	}

	public void setVehicle_key(String vehicle_key) {
		this.vehicle_key = vehicle_key;
	}

	/**
	 * Builds a label by joining brand, family_desc, year_desc and vehicle_desc in that order, with
	 * no separators, and skips each part that is null or empty. For example, brand "A",
	 * family_desc "B", a null year_desc and vehicle_desc "D" give "ABD". If all four are empty,
	 * the result is an empty string, never null.
	 */
	public String getDescribe(){
		StringBuffer describe = new StringBuffer("");
		if(!TextUtils.isEmpty(brand)){
			describe.append(brand);
		}
		if(!TextUtils.isEmpty(family_desc)){
			describe.append(family_desc);
		}
		if(!TextUtils.isEmpty(year_desc)){
			describe.append(year_desc);
		}
		if(!TextUtils.isEmpty(vehicle_desc)){
			describe.append(vehicle_desc);
		}
		return describe.toString();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
