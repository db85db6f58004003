/*
 * Holds a content string and a validateCode string, each with a plain getter and setter; the code
 * is kept as text, so leading zeros survive.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 短信验证码结果 (7027)
 */
public class ValidaterResult implements Serializable {

	private String content;
	private String validateCode;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

}
