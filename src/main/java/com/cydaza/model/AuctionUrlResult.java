/*
 * Holds a url string that has a getter but no setter in this class.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 拍卖地址 (7075)
 */
public class AuctionUrlResult implements Serializable {

	private String url;

	public String getUrl() {
		return url;
	}

}
