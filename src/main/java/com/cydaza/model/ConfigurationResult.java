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

	public void setKey(int key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
