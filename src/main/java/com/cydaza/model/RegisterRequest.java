/*
 * Carries the registration fields: email, password, uuid, an int zoneId, and company name and
 * manager name and phone strings. Each has a plain getter and setter except uuid, which is
 * write-only here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 注册请求 (7003)
 */
public class RegisterRequest implements Serializable {

	private String email;
	private String password;
	private String uuid;
	/**
	 * zoneId is an int that is 0 until set; the other fields are strings, and none is validated in
	 * this class.
	 */
	private int zoneId;
	private String companyName;
	private String managerName;
	private String managerPhone;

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

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getManagerPhone() {
		return managerPhone;
	}

	public void setManagerPhone(String managerPhone) {
		this.managerPhone = managerPhone;
	}

}
