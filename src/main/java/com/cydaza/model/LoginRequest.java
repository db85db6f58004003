/*
 * Carries email and password strings and an int verification; verification has a setter but no
 * getter in this class.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 登录请求 (7016)
 */
public class LoginRequest implements Serializable {

	private String email;
	private String password;
	private int verification;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setVerification(int verification) {
		this.verification = verification;
	}

}
