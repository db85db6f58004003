/*
 * Holds one content string, stored and returned unchanged by its accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 注册结果 (7003)
 */
public class RegisterResult implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
