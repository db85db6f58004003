/*
 * Carries only the user id as one string, settable and readable, and serializable.
 */
package com.cydaza.model;

import java.io.Serializable;

public class OrderSearchRequest implements Serializable{

	private String uuUserId;

	public String getUuUserId() {
		return uuUserId;
	}

	public void setUuUserId(String uuUserId) {
		this.uuUserId = uuUserId;
	}

	



}
