/*
 * Pairs a brand list and a family list, each of its own caller-chosen type. Both fields are
 * package-visible and read as null until set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class BrandSearchResult<T,S> implements Serializable{
	T brandList;
	S familyList;
	public T getBrandList() {
		return brandList;
	}
	public void setBrandList(T brandList) {
		this.brandList = brandList;
	}
	public S getFamilyList() {
		return familyList;
	}
	public void setFamilyList(S familyList) {
		this.familyList = familyList;
	}	
}
