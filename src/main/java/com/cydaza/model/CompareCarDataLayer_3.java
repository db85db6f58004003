/*
 * Pairs an itemName with an itemVal string; both have getters only, no setters.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 对比配置项
 */
public class CompareCarDataLayer_3 implements Serializable {

	private String itemName;
	private String itemVal;

	public String getItemName() {
		return itemName;
	}

	public String getItemVal() {
		return itemVal;
	}

}
