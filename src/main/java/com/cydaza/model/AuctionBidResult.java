package com.cydaza.model;

import java.io.Serializable;

/**
 * 出价结果 (7079)
 */
public class AuctionBidResult implements Serializable {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
