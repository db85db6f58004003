/*
 * Pairs an int totalPage, 0 until set, with list, a payload of caller-chosen type T, through plain
 * accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 线索分页列表 (7064)
 */
public class ClueCenterBuyConsumerResult<T> implements Serializable {

	private int totalPage;
	private T list;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public T getList() {
		return list;
	}

	public void setList(T list) {
		this.list = list;
	}

}
