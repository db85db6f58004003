/*
 * Generic serializable holder for a consumer object, a zone collection and a brand collection of
 * caller-chosen types, plus two integer counts, all set and read only through accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

public class ClueCenterBuyResult<S,T,U> implements Serializable{

	private S consumer;
	private T zoneList;
	private U brandList;
	
	/**
	 * Both counts are primitives, so they read as 0 until set, never null.
	 */
	private int buyCount;
	private int evaluationCount;
	
	public S getConsumer() {
		return consumer;
	}

	public void setConsumer(S consumer) {
		this.consumer = consumer;
	}

	public T getZoneList() {
		return zoneList;
	}

	/**
	 * Writes the same field as setZoneList, so either spelling stores the zone value.
	 */
	public void setZonelist(T zoneList) {
		this.zoneList = zoneList;
	}

	public void setZoneList(T zoneList) {
		this.zoneList = zoneList;
	}

	public U getBrandList() {
		return brandList;
	}

	public void setBrandList(U brandList) {
		this.brandList = brandList;
	}

	public int getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public int getEvaluationCount() {
		return evaluationCount;
	}

	public void setEvaluationCount(int evaluationCount) {
		this.evaluationCount = evaluationCount;
	}

}
