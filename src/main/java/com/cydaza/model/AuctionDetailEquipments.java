/*
 * Holds one value of a single type T for each of eighteen vehicle equipment parts. Because all
 * fields share T, every part holds the same kind of value, which the compiler checks. The getters
 * and setters only store and return, with no mapping, checks or defaults, so any part not set
 * reads null. It can be passed as any type argument of AuctionDetailDamageData, since those
 * parameters are unbounded.
 */
package com.cydaza.model;

import java.io.Serializable;

/*
 * 设备
 */
public class AuctionDetailEquipments<T> implements Serializable{
	/**
	 * No field has an initializer, so each part is null until its setter is called.
	 */
	private T window; //车窗
	private T centerControl; //中控门
	private T instruments; //仪表台
	private T entertainment; //影音娱乐
	private T powerSeat; //电动调节座椅
	private T AC; //空调系统
	private T starter; //启动电器部件
	private T light; //灯光
	private T skylight; //车窗天窗
	private T electricReflector; //电动后视镜
	private T airBag; //气囊系统
	private T brake; //制动系统
	private T drive; //驱动桥
	private T steeringGear; //转向器
	private T exhaustSystem; //排气系统
	private T coolingSystem; //冷却系统
	private T gearbox; //变速箱
	private T engine; //发动机
	
	public T getWindow() {
		return window;
	}
	public void setWindow(T window) {
		this.window = window;
	}
	public T getCenterControl() {
		return centerControl;
	}
	public void setCenterControl(T centerControl) {
		this.centerControl = centerControl;
	}
	public T getInstruments() {
		return instruments;
	}
	public void setInstruments(T instruments) {
		this.instruments = instruments;
	}
	public T getEntertainment() {
		return entertainment;
	}
	public void setEntertainment(T entertainment) {
		this.entertainment = entertainment;
	}
	public T getPowerSeat() {
		return powerSeat;
	}
	public void setPowerSeat(T powerSeat) {
		this.powerSeat = powerSeat;
	}
	public T getAC() {
		return AC;
	}
	/**
	 * The parameter differs from the field only in case, so AC on the left is the field and the
	 * assignment needs no this.
	 */
	public void setAC(T aC) {
		AC = aC;
	}
	public T getStarter() {
		return starter;
	}
	public void setStarter(T starter) {
		this.starter = starter;
	}
	public T getAirBag() {
		return airBag;
	}
	public void setAirBag(T airBag) {
		this.airBag = airBag;
	}
	public T getBrake() {
		return brake;
	}
	public void setBrake(T brake) {
		this.brake = brake;
	}
	public T getDrive() {
		return drive;
	}
	public void setDrive(T drive) {
		this.drive = drive;
	}
	public T getSteeringGear() {
		return steeringGear;
	}
	public void setSteeringGear(T steeringGear) {
		this.steeringGear = steeringGear;
	}
	public T getExhaustSystem() {
		return exhaustSystem;
	}
	public void setExhaustSystem(T exhaustSystem) {
		this.exhaustSystem = exhaustSystem;
	}
	public T getCoolingSystem() {
		return coolingSystem;
	}
	public void setCoolingSystem(T coolingSystem) {
		this.coolingSystem = coolingSystem;
	}
	public T getGearbox() {
		return gearbox;
	}
	public void setGearbox(T gearbox) {
		this.gearbox = gearbox;
	}
	public T getEngine() {
		return engine;
	}
	public void setEngine(T engine) {
		this.engine = engine;
	}
	/**
	 * The light, skylight and electricReflector accessors come after engine rather than in field
	 * order; they behave like all the others.
	 */
	public T getLight() {
		return light;
	}
	public void setLight(T light) {
		this.light = light;
	}
	public T getSkylight() {
		return skylight;
	}
	public void setSkylight(T skylight) {
		this.skylight = skylight;
	}
	public T getElectricReflector() {
		return electricReflector;
	}
	public void setElectricReflector(T electricReflector) {
		this.electricReflector = electricReflector;
	}
	
}
