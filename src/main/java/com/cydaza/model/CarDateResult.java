/*
 * Describes one model year of a series: brand id, series, year text and a list of models whose
 * type is left as T. Only getVehicleYear does more than return its field.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarDateResult<T> implements Serializable{
	
	
	private String desc;
	private String makecode;//品牌ID
	private String family;//车系
	private String vehicleYear;
	private T carFileList;//年款下车型列表
	
	

	public String getDesc() {
		return desc;
	}



	public void setDesc(String desc) {
		this.desc = desc;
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



	//以"00"结尾的年款改为以"01"结尾
	public String getVehicleYear() {
		// Works on a copy, so the stored year stays unchanged: "201500" returns "201501", "2019"
		// is returned as is, and null returns null.
		String temp = vehicleYear;
		if(temp != null && temp.endsWith("00")){
			temp = vehicleYear.substring(0, vehicleYear.length()-2);
			temp +="01";
		}
		
		return temp;
	}



	public void setVehicleYear(String vehicleYear) {
		this.vehicleYear = vehicleYear;
	}



	public T getCarFileList() {
		return carFileList;
	}



	public void setCarFileList(T carFileList) {
		this.carFileList = carFileList;
	}
}
