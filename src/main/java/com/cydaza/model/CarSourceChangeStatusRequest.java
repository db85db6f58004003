/*
 * Carries carId and userId as strings and operate and status as ints, all readable and writable;
 * the two ints stay 0 until set, and nothing here checks their values or ties one to the other.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车源状态变更请求
 */
public class CarSourceChangeStatusRequest implements Serializable {

	private String carId;
	private int operate;
	private String userId;
	private int status;

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public int getOperate() {
		return operate;
	}

	public void setOperate(int operate) {
		this.operate = operate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
