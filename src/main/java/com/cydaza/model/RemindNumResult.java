/*
 * Holds four int counts: new clue, missed clue, reject and expired. Each is 0 until set. Plain
 * accessors do no range checks, so negative values pass through unchanged.
 */
package com.cydaza.model;

import java.io.Serializable;

public class RemindNumResult implements Serializable {

	private int newClue;
	private int missClue;
	private int reject;
	private int expired;

	public int getNewClue() {
		return newClue;
	}

	public void setNewClue(int newClue) {
		this.newClue = newClue;
	}

	public int getMissClue() {
		return missClue;
	}

	public void setMissClue(int missClue) {
		this.missClue = missClue;
	}

	public int getReject() {
		return reject;
	}

	public void setReject(int reject) {
		this.reject = reject;
	}

	public int getExpired() {
		return expired;
	}

	public void setExpired(int expired) {
		this.expired = expired;
	}

	 
	
    
}
