/*
 * Carries userId, page and pageSize, status and type strings, and a long salesId; every field but
 * salesId also has a getter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 线索列表请求 (7064)
 */
public class ClueMessageRequest implements Serializable {

	private String userId;
	/**
	 * page and pageSize are ints that default to 0; nothing here checks that they are positive.
	 */
	private int page;
	private int pageSize;
	private String status;
	private String type;
	private long salesId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSalesId(long salesId) {
		this.salesId = salesId;
	}

}
