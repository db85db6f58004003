/*
 * Response header that exposes only an error message, through its getter.
 */
package com.evsabex.message.header;

/**
 * 返回报文头
 */
public class AutoResultMessageHeader {
	/** 错误信息 */
	private String errorMsg;

	public String getErrorMsg() {
		return errorMsg;
	}
}
