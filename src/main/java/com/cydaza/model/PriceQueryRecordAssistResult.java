/*
 * Same shape as PriceCarResult, with int count and totalCount and a T list, but read-only: it has
 * no setters.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 市场报价 (7069)
 */
public class PriceQueryRecordAssistResult<T> implements Serializable {

	private int count;
	private int totalCount;
	private T list;

	public int getCount() {
		return count;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public T getList() {
		return list;
	}

}
