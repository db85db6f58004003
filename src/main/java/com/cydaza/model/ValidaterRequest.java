/*
 * Carries one phone string through a plain getter and setter, with no format check.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 短信验证码请求 (7027)
 */
public class ValidaterRequest implements Serializable {

	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
