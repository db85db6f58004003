/*
 * Serializable request whose only field is the dealerID string, which stays null until set.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 商家评价请求
 */
public class MerchantEvaluateRequest implements Serializable{

	private String dealerID; //交易商内部编号.

	public String getDealerID() {
		return dealerID;
	}

	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}
}
