/*
 * Serializable pairing of a makeDesc string with a familyList of caller-chosen type T; both fields
 * are package-private, so code in com.cydaza.model can reach them without the accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

public class MakeInfo<T> implements Serializable{
	String makeDesc;
	T  familyList;
	public String getMakeDesc() {
		return makeDesc;
	}
	public void setMakeDesc(String makeDesc) {
		this.makeDesc = makeDesc;
	}
	public T getFamilyList() {
		return familyList;
	}
	public void setFamilyList(T familyList) {
		this.familyList = familyList;
	}
	
}
