/*
 * Serializable response holding returned content, a status string and a float price, each with
 * plain accessors.
 */
package com.cydaza.model;

import java.io.Serializable;

public class IntercalateCheapResult<T> implements Serializable {

	private String content;//返回的内容
	
	private String bargainStatus; //特价状态

	/**
	 * A float, so it reads 0.0 when unset and holds decimal amounts only as binary approximations.
	 */
	private float barginPrice; //特价价格
	
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBargainStatus() {
		return bargainStatus;
	}

	public void setBargainStatus(String bargainStatus) {
		this.bargainStatus = bargainStatus;
	}


	public float getBarginPrice() {
		return barginPrice;
	}

	public void setBarginPrice(float barginPrice) {
		this.barginPrice = barginPrice;
	}

}
