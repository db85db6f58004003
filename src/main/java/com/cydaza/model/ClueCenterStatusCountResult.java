/*
 * Serializable holder for three integer tallies by handling state, as the field comments name
 * them; each starts at 0 and changes only through its setter.
 */
package com.cydaza.model;

import java.io.Serializable;

public class ClueCenterStatusCountResult implements Serializable{

	/** 待处理 */
	private int toBeDeal;
	/** 已处理 */
	private int dealed;
	/** 呼未通 */
	private int missed;
	
	public int getToBeDeal() {
		return toBeDeal;
	}
	public void setToBeDeal(int toBeDeal) {
		this.toBeDeal = toBeDeal;
	}
	public int getDealed() {
		return dealed;
	}
	public void setDealed(int dealed) {
		this.dealed = dealed;
	}
	public int getMissed() {
		return missed;
	}
	public void setMissed(int missed) {
		this.missed = missed;
	}
	
}
