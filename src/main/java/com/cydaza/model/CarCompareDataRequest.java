/*
 * Serializable request carrying a single vehicleKey string through its getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarCompareDataRequest implements Serializable{
	private String vehicleKey;

	public String getVehicleKey() {
		return vehicleKey;
	}

	public void setVehicleKey(String vehicleKey) {
		this.vehicleKey = vehicleKey;
	}
}
