/*
 * Serializable request carrying an ad id, a price, a number of days and an email address.
 */
package com.cydaza.model;

import java.io.Serializable;

public class IntercalateCheapRequest implements Serializable {

	private long adID; //广告内部id
	/**
	 * The price is kept as text, so any parsing or range check is left to the code that reads it;
	 * adID and continueDays default to 0.
	 */
	private String price; //价格
	private int continueDays; //天数
	private String email; //邮箱地址

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getAdID() {
		return adID;
	}

	public void setAdID(long adID) {
		this.adID = adID;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getContinueDays() {
		return continueDays;
	}

	public void setContinueDays(int continueDays) {
		this.continueDays = continueDays;
	}
}
