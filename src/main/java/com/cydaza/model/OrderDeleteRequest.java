/*
 * Serializable request holding a conditionID and the current user's uuUserId, both strings that
 * stay null until set; nothing here checks that the two belong together.
 */
package com.cydaza.model;

import java.io.Serializable;

public class OrderDeleteRequest implements Serializable {

	private String conditionID; //订单条件ID
	private String uuUserId; //当前用户id

	public String getUuUserId() {
		return uuUserId;
	}

	public void setUuUserId(String uuUserId) {
		this.uuUserId = uuUserId;
	}

	public String getConditionID() {
		return conditionID;
	}

	public void setConditionID(String conditionID) {
		this.conditionID = conditionID;
	}

}
