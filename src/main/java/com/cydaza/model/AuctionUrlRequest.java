/*
 * Carries one id string, which can be set but not read back here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 拍卖地址请求 (7075)
 */
public class AuctionUrlRequest implements Serializable {

	private String id;

	public void setId(String id) {
		this.id = id;
	}

}
