/*
 * Adds a brand string, with a getter only, to the fields of CarFamilyResult.
 */
package com.cydaza.model;

/**
 * 车系及其品牌
 */
public class FamilyBody extends CarFamilyResult {

	private String brand;

	public String getBrand() {
		return brand;
	}

}
