/*
 * Holds one content string, stored and returned unchanged by its accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 意见反馈结果 (7073)
 */
public class SendFeedBackResult implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
