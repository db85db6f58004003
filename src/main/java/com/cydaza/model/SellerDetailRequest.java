/*
 * Serializable holder for a single dealer id string, which stays null until set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class SellerDetailRequest implements Serializable{

	private String dealerID;

	public String getDealerID() {
		return dealerID;
	}

	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}
}
