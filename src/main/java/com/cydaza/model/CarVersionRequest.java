/*
 * Carries version and type strings, an int isDebug and uuUserId; only version has a getter, and
 * the other three fields are write-only here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 版本检查请求 (1001)
 */
public class CarVersionRequest implements Serializable {

	private String version;
	private String type;
	private int isDebug;
	private String uuUserId;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setIsDebug(int isDebug) {
		this.isDebug = isDebug;
	}

	public void setUuUserId(String uuUserId) {
		this.uuUserId = uuUserId;
	}

}
