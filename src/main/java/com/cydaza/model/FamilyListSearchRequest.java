/*
 * Carries the request's single brand string, which stays null until setBrand is called.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 *  品牌家族列表请求.
 */
public class FamilyListSearchRequest implements Serializable{

	String brand;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

}
