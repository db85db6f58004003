/*
 * Carries one email string through a plain getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 只带帐号的请求
 */
public class SimpleUseridRequest implements Serializable {

	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
