/*
 * Frame damage record whose severity is read straight from qLevel and whose description is just
 * the problem text.
 */
package com.cydaza.model;

import java.io.Serializable;

//车架损伤.
public class DamageFramework implements Serializable{
	private String problem="";
	private String qLevel="";
	private String picUrls="";
	
	public int damageLevel(){
		// "1", "2" and "3" map to the same integers, and anything else, including the empty
		// default, gives 0; problem plays no part in the level here.
		int level=0;
		if(qLevel.equals("1")){
			level=1;
		}else if(qLevel.equals("2")){
			level=2;
		}else if(qLevel.equals("3")){
			level=3;
		}
		return level;
	}
	
	/**
	 * Returns problem unchanged, which is an empty string unless a setter changed it.
	 */
	public String damageDescription(){
		return problem;
	}
	
	public String getProblem() {
		return problem;
	}
	public void setProblem(String problem) {
		this.problem = problem;
	}
	public String getqLevel() {
		return qLevel;
	}
	public void setqLevel(String qLevel) {
		this.qLevel = qLevel;
	}
	public String getPicUrls() {
		return picUrls;
	}
	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}

}
