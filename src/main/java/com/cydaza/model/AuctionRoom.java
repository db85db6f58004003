/*
 * Groups a description, a name, an integer count and a caller-typed list value. The accessors
 * store and return values unchanged, and sNum reads 0 until it is set.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionRoom<T> implements Serializable{
   private String desc;	
   private String rName;
   private int sNum;
   private T list;

public String getDesc() {
	return desc;
}
public void setDesc(String desc) {
	this.desc = desc;
}
public String getrName() {
	return rName;
}
public void setrName(String rName) {
	this.rName = rName;
}
public int getsNum() {
	return sNum;
}
public void setsNum(int sNum) {
	this.sNum = sNum;
}
public T getList() {
	return list;
}
public void setList(T list) {
	this.list = list;
}
   
}
