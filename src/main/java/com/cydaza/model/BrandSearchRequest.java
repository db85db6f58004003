/*
 * Carries one search keyword string. The field is package-visible and can also be reached through
 * plain accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

public class BrandSearchRequest implements Serializable {
	String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}		
}
