/*
 * Generic response envelope holding a result header and a body of the caller's type T, read
 * through getters.
 */
package com.evsabex.message;

import com.evsabex.message.header.AutoResultMessageHeader;

/**
 * 返回报文：报文头 + 报文体
 */
public class BaseMessage<T> {
	private AutoResultMessageHeader header;
	private T body;

	public AutoResultMessageHeader getHeader() {
		return header;
	}
	public T getBody() {
		return body;
	}
}
