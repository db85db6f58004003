/*
 * Wraps one data payload of caller-chosen type T, write-only here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 统计数据上传 (7061)
 */
public class DataStatisticsRequest<T> implements Serializable {

	private T data;

	public void setData(T data) {
		this.data = data;
	}

}
