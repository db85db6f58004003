/*
 * Generic serializable holder for clues plus status and type counts of caller-chosen types; every
 * field stays null until its setter runs.
 */
package com.cydaza.model;

import java.io.Serializable;

public class ClueCenterResult<S,T,W> implements Serializable{

	private S clues;
	private T statusCount;
	private W typeCount;
	
	public S getClues() {
		return clues;
	}
	public void setClues(S clues) {
		this.clues = clues;
	}
	public T getStatusCount() {
		return statusCount;
	}
	public void setStatusCount(T statusCount) {
		this.statusCount = statusCount;
	}
	
	public W getTypeCount() {
		return typeCount;
	}
	public void setTypeCount(W typeCount) {
		this.typeCount = typeCount;
	}
	
}
