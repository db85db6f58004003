/*
 * Serializable request whose only field is the dealerID string, which stays null until setDealerID
 * is called.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 优惠请求.
 */
public class FavorableRequest implements Serializable{

	private String dealerID;

	public String getDealerID() {
		return dealerID;
	}

	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}
}
