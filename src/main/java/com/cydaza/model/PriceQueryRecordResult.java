/*
 * Holds brand, family, vehicleDesc and price, all strings with getters only, so price is never
 * parsed here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 查询记录与市场报价 (7069)
 */
public class PriceQueryRecordResult implements Serializable {

	private String brand;
	private String family;
	private String vehicleDesc;
	private String price;

	public String getBrand() {
		return brand;
	}

	public String getFamily() {
		return family;
	}

	public String getVehicleDesc() {
		return vehicleDesc;
	}

	public String getPrice() {
		return price;
	}

}
