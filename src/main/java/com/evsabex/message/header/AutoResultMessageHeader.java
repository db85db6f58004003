package com.evsabex.message.header;

/**
 * 返回报文头
 */
public class AutoResultMessageHeader {
	/** 服务号 */
	private int service;
	/** 错误信息 */
	private String errorMsg;

	public int getService() {
		return service;
	}
	public void setService(int service) {
		this.service = service;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
