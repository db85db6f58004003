/*
 * Holds one content string, stored and returned unchanged by its accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 刷新车源结果
 */
public class RefreshDataResult implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
