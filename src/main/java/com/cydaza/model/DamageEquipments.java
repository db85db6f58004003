/*
 * Serializable record of one equipment check: a problem code defaulting to "-1", picture URLs and
 * a description defaulting to empty strings, plus one extra value of caller-chosen type T kept in
 * str, which starts null.
 */
package com.cydaza.model;

import java.io.Serializable;

public class DamageEquipments<T> implements Serializable{

	private String problem="-1";
	private String picUrls="";
	private String desc="";
	private T str;
	public String getProblem() {
		return problem;
	}
	public void setProblem(String problem) {
		this.problem = problem;
	}
	public String getPicUrls() {
		return picUrls;
	}
	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public T getStr(){
		return str;
	}
	public void setStr(T str){
		this.str = str;
	}
}
