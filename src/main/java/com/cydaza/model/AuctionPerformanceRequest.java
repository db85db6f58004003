/*
 * Carries a single dealer id. A request whose setter never ran holds 0.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionPerformanceRequest implements Serializable {
	private long dealerId;

	public long getDealerId() {
		return dealerId;
	}

	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}
	
}
