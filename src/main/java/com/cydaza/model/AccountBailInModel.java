package com.cydaza.model;

import java.io.Serializable;

/**
 * 保证金充值记录 (7081)
 */
public class AccountBailInModel implements Serializable {

	private String transactionTime;
	private String rechargeNum;

	public String getTransactionTime() {
		return transactionTime;
	}

	public String getRechargeNum() {
		return rechargeNum;
	}

}
