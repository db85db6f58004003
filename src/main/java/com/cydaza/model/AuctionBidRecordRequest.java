package com.cydaza.model;

import java.io.Serializable;

/**
 * 竞价记录请求 (7085)
 */
public class AuctionBidRecordRequest implements Serializable {

	private long userId;
	private int status;
	private String license;
	private String licenseNumber;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getLicenseNumber() {
		return licenseNumber;
	}

	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}

}
