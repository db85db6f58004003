/*
 * Serializable request carrying one user id. The fixed serialVersionUID keeps stored forms
 * readable after compatible class edits.
 */
package com.cydaza.model;

import java.io.Serializable;

public class SimpleRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuUserId;

	public String getUuUserId() {
		return uuUserId;
	}

	public void setUuUserId(String uuUserId) {
		this.uuUserId = uuUserId;
	}
}
