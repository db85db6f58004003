/*
 * Wraps a raw List in the field carkeys, exposed through the priceCarRequest accessors. The
 * element type is never checked.
 */
package com.cydaza.model;

import java.io.Serializable;
import java.util.List;

public class PriceCarRequestArray implements Serializable {


	private List carkeys;

	public List getPriceCarRequest() {
		return carkeys;
	}

	public void setPriceCarRequest(List priceCarRequest) {
		this.carkeys = priceCarRequest;
	}
	

}
