/*
 * Serializable request carrying a single long adID, which is 0 until set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class DelCheapRequest implements Serializable {

	private long adID;

	public long getAdID() {
		return adID;
	}

	public void setAdID(long adID) {
		this.adID = adID;
	}
}
