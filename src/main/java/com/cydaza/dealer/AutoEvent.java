/*
 * Plain mutable holder for a statistics event's category, action name and label. The constructor
 * sets all three and the setters can change them; it has no behavior of its own.
 */
package com.cydaza.dealer;

/**
 * 统计事件
 */
public class AutoEvent {
	
	/** 事件种类 */
	private String category;
	/** 事件动作名称 */
	private String actionName;
	/** 标签 */
	private String lable;
	
	public AutoEvent(String category,String actionName,String lable){
		this.category = category;
		this.actionName = actionName;
		this.lable = lable;
	}
	
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	public String getLable() {
		return lable;
	}
	public void setLable(String lable) {
		this.lable = lable;
	}
}
