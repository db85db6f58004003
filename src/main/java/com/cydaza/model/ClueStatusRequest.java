/*
 * Carries an id, int status and type, and a price string; type is write-only here and price is
 * never parsed.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 线索处理请求 (7066)
 */
public class ClueStatusRequest implements Serializable {

	private String id;
	private int status;
	private int type;
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
