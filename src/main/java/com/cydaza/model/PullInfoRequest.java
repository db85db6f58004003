/*
 * Carries uuId, email and serviceType strings; only email can be read back, and the other two are
 * write-only here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 推送轮询请求 (7053)
 */
public class PullInfoRequest implements Serializable {

	private String uuId;
	private String email;
	private String serviceType;

	public void setUuId(String uuId) {
		this.uuId = uuId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

}
