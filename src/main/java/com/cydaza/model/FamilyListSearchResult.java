/*
 * Serializable response holding one makeList value of caller-chosen type T, package-private and
 * null until set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class FamilyListSearchResult<T> implements Serializable{
	T makeList;

	public T getMakeList() {
		return makeList;
	}

	public void setMakeList(T makeList) {
		this.makeList = makeList;
	}

}
