/*
 * Carries three String values (family, make code and vehicle year) through plain getters and
 * setters that store each value as given, null included.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarFileRequest implements Serializable{
	private String family;
	private String makecode;
	private String vehicleYear;
	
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
	public String getVehicleYear() {
		return vehicleYear;
	}
	public void setVehicleYear(String vehicleYear) {
		this.vehicleYear = vehicleYear;
	}
}
