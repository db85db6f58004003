/*
 * Carries a single userId string through a plain getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 刷新车源请求
 */
public class RefreshDataRequest implements Serializable {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
