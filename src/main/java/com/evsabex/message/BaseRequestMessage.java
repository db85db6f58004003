/*
 * Generic request envelope holding a request header and a body of the caller's type T, filled
 * through setters.
 */
package com.evsabex.message;

import com.evsabex.message.header.AutoRequestMessageHeader;

/**
 * 请求报文：报文头 + 报文体
 */
public class BaseRequestMessage<T> {
	private AutoRequestMessageHeader header;
	private T body;

	public void setHeader(AutoRequestMessageHeader header) {
		this.header = header;
	}
	public void setBody(T body) {
		this.body = body;
	}
}
