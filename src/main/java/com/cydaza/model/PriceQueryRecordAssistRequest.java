/*
 * Wraps a list of PriceQueryRecordResult as carkeys.
 */
package com.cydaza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceQueryRecordAssistRequest implements Serializable{

	private List<PriceQueryRecordResult> carkeys;

	public List<PriceQueryRecordResult> getCarkeys() {
		return carkeys;
	}

	public void setCarkeys(List<PriceQueryRecordResult> carkeys) {
		// A null argument is replaced with a new empty ArrayList, so getCarkeys is non-null after
		// any set call. Before the first call it is still null.
		if(carkeys != null) {
			this.carkeys = carkeys;
		} else {
			this.carkeys = new ArrayList<PriceQueryRecordResult>();
		}
	}
	
}
