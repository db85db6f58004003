/*
 * Serializable request naming a brand by makecode and a series by family, both plain strings with
 * getters and setters.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarDateRequest implements Serializable{
	private String makecode;
	private String family;
	
	public String getMakecode() {
		return makecode;
	}
	public void setMakecode(String makecode) {
		this.makecode = makecode;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
}
