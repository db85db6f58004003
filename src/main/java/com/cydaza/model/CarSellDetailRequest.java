/*
 * Carries an id and a status, both strings; status is write-only in this class.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车源详情请求 (7068)
 */
public class CarSellDetailRequest implements Serializable {

	private String id;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
