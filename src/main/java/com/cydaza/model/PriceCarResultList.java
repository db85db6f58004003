/*
 * Holds one price string, stored and returned as given without parsing.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 行情价的一项
 */
public class PriceCarResultList implements Serializable {

	private String price;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
