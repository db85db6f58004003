/*
 * Holds one content string, stored and returned unchanged by its getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 线索处理结果 (7066)
 */
public class ClueStatusResult implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
