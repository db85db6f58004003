/*
 * Holds one value of the caller-chosen type T for each interior item of an auctioned vehicle,
 * including the dashboard, seats, doors, roof, rug, boot and four wheels. Each item has a plain
 * getter and setter. Nothing is validated or derived, so any item never set reads as null. Java
 * serialization of an instance works only when the stored values are serializable.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDetailInside<T> implements Serializable {
    private T dashboard;
	private T steeringWheel;//方向盘
	private T centerStack;
	
	private T LFSeat;//主座椅
	private T RFSeat;//副座椅
	private T rearSeat;//后坐椅
	
	private T LFDoor;//左前门
	private T LRDoor;//左后门
	private T RRDoor;//右后门
	private T RFDoor;//右前门
	private T roof;
	private T rug; 
	private T boot;
	
	private T LFWheel;
	private T RFWheel;
	private T LRWheel;
	private T RRWheel;

	
	public T getDashboard(){
		return dashboard;
	}
	
	public void setDashboard(T t){
		this.dashboard = t;
	}
	
	public T getSteeringWheel(){
		return steeringWheel;
	}
	
	public void setSteeringWheel(T t){
		this.steeringWheel = t;
	}
	
	public T getCenterStack(){
		return centerStack;
	}
	
	public void setCenterStack(T t){
		this.centerStack = t;
	}
	
	
	public T getLFSeat(){
		return LFSeat;
	}
	
	public void setLFSeat(T t){
		this.LFSeat = t;
	}
	
	public T getRFSeat(){
		return RFSeat;
	}
	
	public void setRFSeat(T t){
		this.RFSeat = t;
	}
	
	public T getRearSeat(){
		return rearSeat;
	}
	
	public void setRearSeat(T t){
		this.rearSeat = t;
	}
	
	public T getLFDoor(){
		return LFDoor;
	}
	
	public void setLFDoor(T t){
		this.LFDoor = t;
	}
	
	public T getLRDoor(){
		return LRDoor;
	}
	
	public void setLRDoor(T t){
		this.LRDoor = t;
	}
	
	public T getRRDoor(){
		return RRDoor;
	}
	
	public void setRRDoor(T t){
		this.RRDoor = t;
	}
	
	public T getRoof(){
		return roof;
	}
	
	public void setRoof(T t){
		this.roof = t;
	}
	
	public T getRug(){
		return rug;
	}
	
	public void setRug(T t){
		this.rug = t;
	}
	
	public T getBoot(){
		return boot;
	}
	
	public void setBoot(T t){
		this.boot = t;
	}
	public T getLFWheel() {
		return LFWheel;
	}


	/**
	 * The parameter differs from the field only in the case of its first letter, so the
	 * unqualified assignment reaches the field. If the parameter took the exact field name, it
	 * would shadow the field and the assignment would silently store nothing, unless it were
	 * written as this.LFWheel. The same holds for the other three wheel setters and for setRFDoor.
	 */
	public void setLFWheel(T lFWheel) {
		LFWheel = lFWheel;
	}


	public T getRFWheel() {
		return RFWheel;
	}


	public void setRFWheel(T rFWheel) {
		RFWheel = rFWheel;
	}


	public T getLRWheel() {
		return LRWheel;
	}


	public void setLRWheel(T lRWheel) {
		LRWheel = lRWheel;
	}


	public T getRRWheel() {
		return RRWheel;
	}


	public void setRRWheel(T rRWheel) {
		RRWheel = rRWheel;
	}

	public T getRFDoor() {
		return RFDoor;
	}


	public void setRFDoor(T rFDoor) {
		RFDoor = rFDoor;
	}
}
