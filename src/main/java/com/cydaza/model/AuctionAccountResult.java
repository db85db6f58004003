/*
 * Stores four account values as unparsed strings, amounts included. Getters return exactly what
 * the setters stored, or null until set.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
    此类反映的是拍卖商账户基本信息
 */
public class AuctionAccountResult implements Serializable{
	//拍卖商账户ID
	private String accountId;
	
	//价格保护商
	private String  priceGuarantee;
	//信息量额度
	private String messageNum;
	//累计扣款
	private String cumulativeDeduct;
	
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	/**
	 * The price guarantee, message quota and cumulative deduction are strings, so any arithmetic
	 * on them needs parsing outside this class.
	 */
	public String getPriceGuarantee() {
		return priceGuarantee;
	}
	public void setPriceGuarantee(String priceGuarantee) {
		this.priceGuarantee = priceGuarantee;
	}
	public String getMessageNum() {
		return messageNum;
	}
	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}
	public String getCumulativeDeduct() {
		return cumulativeDeduct;
	}
	public void setCumulativeDeduct(String cumulativeDeduct) {
		this.cumulativeDeduct = cumulativeDeduct;
	}
	
	
}
