/*
 * Holds one content string, set and read unchanged through its accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车源状态变更结果
 */
public class CarModifyPublishCarResult implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
