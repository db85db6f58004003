/*
 * Holds a version-check reply: the version string, download and update links, a suggestion level,
 * a description and a score link. It also carries the same five server and push settings as
 * CarVersionInfo, under the same names and field comments. Every member is a plain field with a
 * getter and setter. Nothing in the class compares versions, validates links or copies these
 * settings into a CarVersionInfo.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarVersionResult implements Serializable {

	private String version;

	private String downloadUrl;
	// 有两个值：mandatory 、tip
	private String suggestionLevel;

	private String description;

	private String smartUpdateUrl;

	private String scoreUrl;
	
	
	
	
	/**
	 * Same meaning as CarVersionInfo.interfaceURL; the four fields below mirror that class's
	 * fields in the same way.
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
	
	
	/**
	 * Kept as a plain string with no parsing, so comparing it against the installed version is
	 * left to the caller.
	 */
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * Returns the raw string, null if never set; the field comment lists mandatory and tip, but
	 * nothing here restricts it to those two.
	 */
	public String getSuggestionLevel() {
		return suggestionLevel;
	}

	public void setSuggestionLevel(String suggestionLevel) {
		this.suggestionLevel = suggestionLevel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSmartUpdateUrl() {
		return smartUpdateUrl;
	}

	public void setSmartUpdateUrl(String smartUpdateUrl) {
		this.smartUpdateUrl = smartUpdateUrl;
	}

	public String getScoreUrl() {
		return scoreUrl;
	}

	public void setScoreUrl(String scoreUrl) {
		this.scoreUrl = scoreUrl;
	}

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
	 * 1 enabled and 0 disabled per the field comment; the int is not checked.
	 */
	public int getPushSwitch() {
		return pushSwitch;
	}

	public void setPushSwitch(int pushSwitch) {
		this.pushSwitch = pushSwitch;
	}

	/**
	 * Interval in hours per the field comment; not checked for zero or negative values.
	 */
	public int getPushCycle() {
		return pushCycle;
	}

	public void setPushCycle(int pushCycle) {
		this.pushCycle = pushCycle;
	}

}
