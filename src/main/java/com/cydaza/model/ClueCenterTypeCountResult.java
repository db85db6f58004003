/*
 * Holds eight int counters, all plus type1 through type7, each with its own getter and setter and
 * no check on the value stored.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 各类型线索数量, -1 为不显示 (7064)
 */
public class ClueCenterTypeCountResult implements Serializable {

	/**
	 * Java starts each counter at 0, so a count that is never set reads as 0, not as the -1 the
	 * class comment gives for hidden.
	 */
	private int all;
	private int type1;
	private int type2;
	private int type3;
	private int type4;
	private int type5;
	private int type6;
	private int type7;

	public int getAll() {
		return all;
	}

	public void setAll(int all) {
		this.all = all;
	}

	public int getType1() {
		return type1;
	}

	public void setType1(int type1) {
		this.type1 = type1;
	}

	public int getType2() {
		return type2;
	}

	public void setType2(int type2) {
		this.type2 = type2;
	}

	public int getType3() {
		return type3;
	}

	public void setType3(int type3) {
		this.type3 = type3;
	}

	public int getType4() {
		return type4;
	}

	public void setType4(int type4) {
		this.type4 = type4;
	}

	public int getType5() {
		return type5;
	}

	public void setType5(int type5) {
		this.type5 = type5;
	}

	public int getType6() {
		return type6;
	}

	public void setType6(int type6) {
		this.type6 = type6;
	}

	public int getType7() {
		return type7;
	}

	public void setType7(int type7) {
		this.type7 = type7;
	}

}
