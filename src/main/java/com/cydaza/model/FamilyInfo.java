package com.cydaza.model;

import java.io.Serializable;

/**
 * The fields are package-private, so classes in com.cydaza.model can read them without the
 * getters.
 */
public class FamilyInfo implements Serializable{
	String makeCode;
	String familyCode;
	String family;
	public String getMakeCode() {
		return makeCode;
	}
	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}
	public String getFamilyCode() {
		return familyCode;
	}
	public void setFamilyCode(String familyCode) {
		this.familyCode = familyCode;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
}
