/*
 * Holds the interface, upload and push domains plus the push switch and push interval as plain
 * fields with getters and setters; no value is checked or derived.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarVersionInfo implements Serializable {

	/**
	 * 接口地址域名
	 */
	private String interfaceURL;

	/**
	 * 上传地址域名
	 */
	private String uploadURL;

	/**
	 * 推送地址域名
	 */
	private String pushURL;

	/**
	 * 推送应用的开关,1启用，0停用
	 */
	private int pushSwitch;

	/**
	 * 频率的设置，单位为小时值
	 */
	private int pushCycle;

	public String getInterfaceURL() {
		return interfaceURL;
	}

	public void setInterfaceURL(String interfaceURL) {
		this.interfaceURL = interfaceURL;
	}

	public String getUploadURL() {
		return uploadURL;
	}

	public void setUploadURL(String uploadURL) {
		this.uploadURL = uploadURL;
	}

	public String getPushURL() {
		return pushURL;
	}

	public void setPushURL(String pushURL) {
		this.pushURL = pushURL;
	}

	/**
	 * Returns the stored int unchanged; the field comment gives 1 as enabled and 0 as disabled,
	 * but any other int passes through as is.
	 */
	public int getPushSwitch() {
		return pushSwitch;
	}

	public void setPushSwitch(int pushSwitch) {
		this.pushSwitch = pushSwitch;
	}

	/**
	 * Interval in hours per the field comment, so 6 means every six hours; zero or negative values
	 * are not rejected here.
	 */
	public int getPushCycle() {
		return pushCycle;
	}

	public void setPushCycle(int pushCycle) {
		this.pushCycle = pushCycle;
	}

	
}
