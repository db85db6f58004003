/*
 * Carries name, phone, content, softVersion, an int platform and systemVersion for one feedback
 * message; only name and content have getters, and the rest are write-only here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 意见反馈 (7073)
 */
public class SendFeedBackRequest implements Serializable {

	private String name;
	private String phone;
	private String content;
	private String softVersion;
	/**
	 * platform is an int that reads 0 until set; no values are checked here.
	 */
	private int platform;
	private String systemVersion;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

}
