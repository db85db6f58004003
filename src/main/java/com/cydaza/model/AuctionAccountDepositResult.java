/*
 * Pairs two generic values with plain accessors: a deduction list of type S and a list of type T.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionAccountDepositResult<S,T> implements Serializable{
	private S deductionlist;
	
	private T list;
	
	public S getDeductionlist() {
		return deductionlist;
	}

	public void setDeductionlist(S info) {
		this.deductionlist = info;
	}
	
	public T getList() {
		return list;
	}

	public void setList(T info) {
		this.list = info;
	}	
}
