/*
 * Pairs a cityId string with a cityName string, both read and written through plain accessors with
 * no checks.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 城市
 */
public class City implements Serializable {

	private String cityId;
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
