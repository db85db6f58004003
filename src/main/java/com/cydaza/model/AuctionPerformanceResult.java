/*
 * Holds one field, list, of caller-chosen type T, stored and returned unchanged.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 房间场次列表 (7076)
 */
public class AuctionPerformanceResult<T> implements Serializable {

	private T list;

	public T getList() {
		return list;
	}

	public void setList(T list) {
		this.list = list;
	}

}
