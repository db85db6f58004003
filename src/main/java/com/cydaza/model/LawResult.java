/*
 * Holds two clause texts, the current one and the online one, as plain strings; unlike most beans
 * here it does not implement Serializable.
 */
package com.cydaza.model;

/**
 * 法规和用户协议响应对象
 *
 */
public class LawResult {
	private String nowClause; //目前条款
    private String onlineClause; // 线上条款
	public String getOnlineClause() {
		return onlineClause;
	}
	public void setOnlineClause(String onlineClause) {
		this.onlineClause = onlineClause;
	}
	public String getNowClause() {
		return nowClause;
	}
	public void setNowClause(String nowClause) {
		this.nowClause = nowClause;
	}
}
