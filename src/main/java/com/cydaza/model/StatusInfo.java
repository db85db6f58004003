/*
 * Holds five int values named expired, publishing, saled, confirm and reject. Each defaults to 0
 * and is set on its own. No total is kept, and nothing here stops negative values.
 */
package com.cydaza.model;

import java.io.Serializable;

public class StatusInfo implements Serializable {

	private int expired;
	private int publishing;
	private int saled;
	private int confirm;
	private int reject;

	public int getExpired() {
		return expired;
	}

	public void setExpired(int expired) {
		this.expired = expired;
	}

	public int getPublishing() {
		return publishing;
	}

	public void setPublishing(int publishing) {
		this.publishing = publishing;
	}

	public int getSaled() {
		return saled;
	}

	public void setSaled(int saled) {
		this.saled = saled;
	}

	public int getConfirm() {
		return confirm;
	}

	public void setConfirm(int confirm) {
		this.confirm = confirm;
	}

	public int getReject() {
		return reject;
	}

	public void setReject(int reject) {
		this.reject = reject;
	}
	
}
