/*
 * Carries a single brand string through a plain getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车系列表请求
 */
public class CarFamilyRequest implements Serializable {

	private String brand;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

}
