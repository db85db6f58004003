/*
 * Serializable request wrapping one orderCar value of caller-chosen type T, which is null until
 * set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class FavorableListRequest<T> implements Serializable {

	private T orderCar;

	public T getOrderCar() {
		return orderCar;
	}

	public void setOrderCar(T orderCar) {
		this.orderCar = orderCar;
	}
}
