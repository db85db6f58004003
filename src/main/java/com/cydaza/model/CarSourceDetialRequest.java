/*
 * Carries a long id and an int status; status can be set but has no getter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车源详情请求
 */
public class CarSourceDetialRequest implements Serializable {

	private long id;
	private int status;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
