package com.cydaza.model;

import java.io.Serializable;

/**
 * 竞拍场次
 */
public class AuctionPerformance implements Serializable {

	private String fieldId;
	private String sName;
	private String sTime;

	public String getFieldId() {
		return fieldId;
	}

	public String getsName() {
		return sName;
	}

	public String getsTime() {
		return sTime;
	}

}
