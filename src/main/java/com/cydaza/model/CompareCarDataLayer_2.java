/*
 * Serializable generic pair of a configuration menu name and an item collection of a caller-chosen
 * type, plus a fixed heading for the menu name that has no setter.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CompareCarDataLayer_2<IT> implements Serializable{

	private String menuName;
	private IT itemList;
	
	private String menuNameTitle = "配置菜单名称";
	
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public IT getItemList() {
		return itemList;
	}
	public void setItemList(IT itemList) {
		this.itemList = itemList;
	}
	public String getMenuNameTitle() {
		return menuNameTitle;
	}
	
}
