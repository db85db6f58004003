/*
 * Carries list filters as strings (email, brand, makeCode, family, status), paging ints page and
 * pageSize, and a long salesId, each with a plain getter and setter.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车源列表请求
 */
public class DealerCarListRequest implements Serializable {

	private String email;
	private String brand;
	private String makeCode;
	private String family;
	private String status;
	/**
	 * page and pageSize default to 0 and are not range-checked; nothing here enforces a positive
	 * value.
	 */
	private int page;
	private int pageSize;
	/**
	 * salesId is a long while email and the other filters are strings; it reads 0 until set.
	 */
	private long salesId;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getMakeCode() {
		return makeCode;
	}

	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public long getSalesId() {
		return salesId;
	}

	public void setSalesId(long salesId) {
		this.salesId = salesId;
	}

}
