/*
 * Pairs a description with a vehicle key. Both are Strings that the getters and setters store and
 * return unchanged.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarFileResult implements Serializable{
	private String desc;
	private String vehicleKey;
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getVehicleKey() {
		return vehicleKey;
	}
	public void setVehicleKey(String vehicleKey) {
		this.vehicleKey = vehicleKey;
	}
}
