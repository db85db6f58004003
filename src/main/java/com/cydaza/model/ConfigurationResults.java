/*
 * Serializable wrapper carrying one value of a caller-chosen type S under the name list, null
 * until set.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 配置清单响应对象
 */
public class ConfigurationResults<S> implements Serializable {

	private S list;

	public S getList() {
		return list;
	}

	public void setList(S list) {
		this.list = list;
	}
}
