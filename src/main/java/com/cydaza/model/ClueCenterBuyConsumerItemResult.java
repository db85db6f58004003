/*
 * Serializable row of a buyer-interest list: an int count of interests, maker code and name, model
 * code and name, and target zone ids and names. Each is reached through a plain getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 买车意向列表的Result
 */
public class ClueCenterBuyConsumerItemResult implements Serializable {
	/**
	 * 意向数量
	 */
	private int counts;
	/**
	 * 品牌代码
	 */
	private String makeCode;
	/**
	 * 品牌名称
	 */
	private String makeName;
	/**
	 * 意向车款代码
	 */
	private String family;
	/**
	 * 意向车款名称
	 */
	private String familyName;
	/**
	 * 二手车意向-意向城市id(注：可能有多个,用空格分开)
	 */
	private String zoneId;
	/**
	 * 二手车意向-意向城市名称
	 */
	private String zoneName;

	/**
	 * Primitive int, so a row never given a count reads as 0 rather than null.
	 */
	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	/**
	 * Code paired with makeName; the two are set separately and nothing keeps them matched.
	 */
	public String getMakeCode() {
		return makeCode;
	}

	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getMakeName() {
		return makeName;
	}

	public void setMakeName(String makeName) {
		this.makeName = makeName;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	/**
	 * May hold several zone ids separated by spaces per the field comment, so "101 102" yields two
	 * ids after splitting on a space; a single id has no space.
	 */
	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	/**
	 * Returned as stored; nothing here aligns it with the ids in zoneId.
	 */
	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
}
