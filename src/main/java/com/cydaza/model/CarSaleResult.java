/*
 * Holds id, content and message strings; message can be set but has no getter here, so only id and
 * content are readable.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 发布/修改车源结果
 */
public class CarSaleResult implements Serializable {

	private String id;
	private String content;
	private String message;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
