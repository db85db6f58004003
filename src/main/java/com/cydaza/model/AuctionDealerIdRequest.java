/*
 * Holds a dealer id as a long, which is 0 until set, and an operType string, which is null until
 * set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDealerIdRequest implements Serializable{
	private long dealerId;	
	private String operType;
	
	public long getDealerId() {
		return dealerId;
	}
	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}
	public String getOperType() {
		return operType;
	}
	public void setOperType(String operType) {
		this.operType = operType;
	}	
}
