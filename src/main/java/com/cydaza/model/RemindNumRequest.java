/*
 * Carries one dealer id as a long, which defaults to 0 when unset.
 */
package com.cydaza.model;

import java.io.Serializable;

public class RemindNumRequest implements Serializable{
	private long dealerId;

	public long getDealerId() {
		return dealerId;
	}

	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}

	
}
