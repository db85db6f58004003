/*
 * Holds title, pushType and info, each a string with a plain getter and setter; pushType is kept
 * as text, not as a number or enum.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 推送消息 (7053)
 */
public class PullInfoResult implements Serializable {

	private String title;
	private String pushType;
	private String info;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
