/*
 * Pairs an int key with a string value, readable but not settable here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 配置表的一项 (7059)
 */
public class ConfigurationResult implements Serializable {

	private int key;
	private String value;

	public int getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

}
