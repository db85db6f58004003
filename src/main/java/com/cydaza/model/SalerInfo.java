/*
 * Holds one salesperson's userId, name and mobile as plain fields that findValue can refill from a
 * list.
 */
package com.cydaza.model;

import java.io.Serializable;
import java.util.List;

/**
 * 业务员
 */
public class SalerInfo implements Serializable {

	private long userId;
	private String name;
	private String mobile;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 在列表里按 userId 找到这个业务员, 取其姓名和电话
	 */
	public boolean findValue(List<SalerInfo> list) {
		// A null list, or one with no matching userId, returns false and leaves name and mobile as
		// they were. For example, with userId 5 and entries 3 and 5, the values are copied from
		// the second entry; on duplicate ids the first match wins.
		if (list != null) {
			for (SalerInfo saler : list) {
				if (saler.getUserId() == userId) {
					name = saler.getName();
					mobile = saler.getMobile();
					return true;
				}
			}
		}
		return false;
	}

}
