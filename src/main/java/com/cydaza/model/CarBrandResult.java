/*
 * Describes one brand by key, brand name and image, plus familyList of caller-chosen type T;
 * BrandBody and CarBrandResult_ fix T to a list of CarFamilyResult.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 品牌及其车系
 */
public class CarBrandResult<T> implements Serializable {

	private String key;
	private String brand;
	/**
	 * img has a getter but no setter, unlike key, brand and familyList.
	 */
	private String img;
	private T familyList;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getImg() {
		return img;
	}

	public T getFamilyList() {
		return familyList;
	}

	public void setFamilyList(T familyList) {
		this.familyList = familyList;
	}

}
