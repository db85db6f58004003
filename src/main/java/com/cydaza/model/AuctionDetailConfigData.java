/*
 * Holds vehicle configuration values as raw strings and turns each one into a prefixed display
 * label when it is read. Every field defaults to "", so getters can call equals on them without a
 * null check. A null passed to a setter makes any getter that calls equals throw
 * NullPointerException. The getters follow three patterns: code tables where "0" means absent and
 * gives "", tables where every code including "0" has a label, and free-value fields that prefix
 * the stored text. An unmatched code falls through and is returned raw, without a prefix, so a
 * list of these results can mix labels and raw values.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDetailConfigData implements Serializable{
	//配置数据模型
	private String outerColor=""; //外观颜色
	private String innerColor=""; //内饰颜色
	/**
	 * exhaust defaults to an empty string, like its neighbours.
	 */
	private String exhaust=""; //排量
	private String gear=""; //排档
	private String fuel=""; //燃料
	private String airBag=""; //气囊
	private String ABS=""; //ABS
	private String key=""; //钥匙
	private String AC=""; //空调
	private String powerSteering=""; //转向助力
	private String electricWindow=""; //电动门窗	
	private String skylight=""; //天窗
	private String seat=""; //座椅
	private String ALWheel=""; //合金轮毂
	private String cruise=""; //巡航
	private String GPS=""; //导航
	private String radar=""; //雷达
	private String AVSystem=""; //影音系统
	private String powerSeat=""; //电动座椅
	private String heatedSeat=""; //电加热座椅
	private String memorySeat=""; //记忆座椅
	private String otherEquipment=""; //其它配置
	private String addedEquipment=""; //新增装备
	private String keyCount = "";
	
	/**
	 * Codes "0" to "13" and "-1" each map to a prefixed colour label, for example "2" gives
	 * "外观颜色:白色". The default "" matches none and is returned as "".
	 */
	public String getOuterColor() {
		if (outerColor.equals("0")) {
			return "外观颜色:其他";
		}else if(outerColor.equals("1")){
			return "外观颜色:黑色";
		}else if (outerColor.equals("2")) {
			return "外观颜色:白色";
		}else if (outerColor.equals("3")) {
			return "外观颜色:灰色";
		}else if (outerColor.equals("4")) {
			return "外观颜色:咖啡色";
		}else if (outerColor.equals("5")) {
			return "外观颜色:红色";
		}else if (outerColor.equals("6")) {
			return "外观颜色:蓝色";
		}else if (outerColor.equals("7")) {
			return "外观颜色:绿色";
		}else if (outerColor.equals("8")) {
			return "外观颜色:黄色";
		}else if (outerColor.equals("9")) {
			return "外观颜色:橙色";
		}else if (outerColor.equals("10")) {
			return "外观颜色:香槟色";
		}else if (outerColor.equals("11")) {
			return "外观颜色:紫色";
		}else if (outerColor.equals("12")) {
			return "外观颜色:多彩色";
		}else if (outerColor.equals("13")) {
			return "外观颜色:银色";
		}else if (outerColor.equals("-1")) {
			return "外观颜色:不限";
		}
		
		return outerColor;
	}
	public void setOuterColor(String outerColor) {
		this.outerColor = outerColor;
	}
	/**
	 * Only "0" and "1" are mapped; anything else is returned unprefixed.
	 */
	public String getInnerColor() {
		if(innerColor.equals("0")){
			return "内饰颜色:浅色";
		}else if(innerColor.equals("1")){
			return "内饰颜色:深色";
		}
		return innerColor;
	}
	public void setInnerColor(String innerColor) {
		this.innerColor = innerColor;
	}
	
	/**
	 * A free value: "1.6" gives "排量:1.6", and "" stays "".
	 */
	public String getExhaust() {
		if (!exhaust.equals("")) {	
			return "排量:"+exhaust;
		}
		return exhaust;
	}
	public void setExhaust(String exhaust) {
		this.exhaust = exhaust;
	}
	
	/**
	 * All three codes, including "0", have a label here, so "0" does not mean absent.
	 */
	public String getGear() {
		if (gear.equals("0")) {
			return "排档:手动";
		}else if(gear.equals("1")){
			return "排档:自动";
		}else if (gear.equals("2")) {
			return "排档:手自一体";
		}
		return gear;
	}
	public void setGear(String gear) {
		this.gear = gear;
	}
	
	/**
	 * Codes "0" to "5" map to fuel labels; other values are returned raw.
	 */
	public String getFuel() {
		if(fuel.equals("0")){
			return "燃料:汽油";
		}else if (fuel.equals("1")) {
			return "燃料:柴油";
		}else if (fuel.equals("2")) {
			return "燃料:油电混合";
		}else if (fuel.equals("3")) {
			return "燃料:油气混合";
		}else if (fuel.equals("4")) {
			return "燃料:电动";
		}else if (fuel.equals("5")) {
			return "燃料:氢动";
		}
		return fuel;
	}
	public void setFuel(String fuel) {
		this.fuel = fuel;
	}
	
	/**
	 * Any non-empty value is prefixed, "0" included, so "0" gives "气囊数:0" rather than "".
	 */
	public String getAirBag() {
		if (!airBag.equals("")) {
			return "气囊数:"+airBag;
		}
		return airBag;
	}
	public void setAirBag(String airBag) {
		this.airBag = airBag;
	}
	
	/**
	 * "0" means absent and gives "", so callers can drop empty labels; only "1" has a label.
	 */
	public String getABS() {
		if (ABS.equals("0")) {
			return "";
		}else if (ABS.equals("1")) {	
			return "ABS:有";
		}
		return ABS;
	}
	/**
	 * The parameter differs from the field only in case, so the field is assigned without this.
	 */
	public void setABS(String aBS) {
		ABS = aBS;
	}
	
	/**
	 * "0" is a real option with its own label, not absent.
	 */
	public String getKey() {
		if (key.equals("0")) {
			return "钥匙:无遥控";
		}else if(key.equals("1")){
			return "钥匙:普通遥控";
		}else if (key.equals("2")) {
			return "钥匙:无钥匙开启";
		}else if (key.equals("3")) {
			return "钥匙:一键启动";
		}
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * "0" gives "", and "1" to "3" give the kind of air conditioning.
	 */
	public String getAC() {
		if(AC.equals("0")){
			return "";
		}else if (AC.equals("1")) {
			return "空调:机械空调";
		}else if (AC.equals("2")) {
			return "空调:自动空调";
		}else if (AC.equals("3")) {
			return "空调:前后空调";
		}			
		return AC;
	}
	public void setAC(String aC) {
		AC = aC;
	}
	
	public String getPowerSteering() {
		if(powerSteering.equals("0")){
			return "";
		}else if (powerSteering.equals("1")) {
			return "转向助力:有";
		}
		return powerSteering;
	}
	public void setPowerSteering(String powerSteering) {
		this.powerSteering = powerSteering;
	}
	
	/**
	 * Unlike the code tables, anything outside the prefixed case returns "" rather than the raw
	 * value. "" and "0" both give "", and "4" gives "电动门窗:4".
	 */
	public String getElectricWindow() {
		if (!electricWindow.equals("0") && !electricWindow.equals("")) {
			return "电动门窗:"+electricWindow;
		}
		return "";
	}
	public void setElectricWindow(String electricWindow) {
		this.electricWindow = electricWindow;
	}
	
	/**
	 * "0" gives "", and "1" to "5" give skylight kinds.
	 */
	public String getSkylight() {
		if(skylight.equals("0")){
			return "";
		}else if(skylight.equals("1")){
			return "天窗:普通天窗";
		}else if (skylight.equals("2")) {
			return "天窗:全景天窗";
		}else if (skylight.equals("3")) {
			return "天窗:双天窗";
		}else if ( skylight.equals("4")) {
			return "天窗:三天窗";
		}else if (skylight.equals("5")) {
			return "天窗:五天窗";
		}
		return skylight;
	}
	public void setSkylight(String skylight) {
		this.skylight = skylight;
	}
	
	/**
	 * Every code, "0" included, has a seat label.
	 */
	public String getSeat() {
		if(seat.equals("0")){
			return "座椅:织物";
		}else if(seat.equals("1")){
			return "座椅:皮革";
		}else if (seat.equals("2")) {
			return "座椅:运动";
		}
		return seat;
	}
	public void setSeat(String seat) {
		this.seat = seat;
	}
	
	/**
	 * "0" gives "", and "1" gives the present label.
	 */
	public String getALWheel() {
		if (ALWheel.equals("0")) {
			return "";
		}else if (ALWheel.equals("1")) {
			return "铝合金轮毂:有";
		}
		return ALWheel;
	}
	public void setALWheel(String aLWheel) {
		ALWheel = aLWheel;
	}
	
	/**
	 * Same present/absent pattern as getALWheel.
	 */
	public String getCruise() {
		if(cruise.equals("0")){
			return "";
		}else if (cruise.equals("1")) {
			return "巡航:有";
		}
		return cruise;
	}
	public void setCruise(String cruise) {
		this.cruise = cruise;
	}
	
	/**
	 * "0" and "" give "", "1" gives the present label, and other values are returned raw.
	 */
	public String getGPS() {
		if (GPS.equals("0") || GPS.equals("")) {
			return "";
		}else if (GPS.equals("1")) {
			return "导航:有";
		}
		return GPS;
	}
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	
	/**
	 * "0" gives "", and "1" to "5" give radar kinds, for example "4" gives "雷达:倒车影像".
	 */
	public String getRadar() {
		if(radar.equals("0")){
			return "";
		}else if(radar.equals("1")){
			return "雷达:普通雷达";
		}else if (radar.equals("2")) {
			return "雷达:警示泊车辅助";
		}else if (radar.equals("3")) {
			return "雷达:自动泊车";
		}else if (radar.equals("4")) {
			return "雷达:倒车影像";
		}else if (radar.equals("5")) {
			return "雷达:全车影像";
		}
		
		return radar;
	}
	public void setRadar(String radar) {
		this.radar = radar;
	}
	
	/**
	 * "0" gives "", and "1" to "8" give the audio/video system.
	 */
	public String getAVSystem() {
		if(AVSystem.equals("0")){
			return "";
		}else if (AVSystem.equals("1")) {
			return "影音系统:收音机";
		}else if (AVSystem.equals("2")) {
			return "影音系统:单碟CD";
		}else if (AVSystem.equals("3")) {
			return "影音系统:多碟CD";
		}else if (AVSystem.equals("4")) {
			return "影音系统:1屏DVD";
		}else if (AVSystem.equals("5")) {
			return "影音系统:2屏DVD";
		}else if (AVSystem.equals("6")) {
			return "影音系统:3屏DVD";
		}else if (AVSystem.equals("7")) {
			return "影音系统:4屏DVD";
		}else if (AVSystem.equals("8")) {
			return "影音系统:6屏DVD";
		}
		return AVSystem;
	}
	public void setAVSystem(String aVSystem) {
		AVSystem = aVSystem;
	}
	
	/**
	 * Free value: "0" or "" gives "", anything else is the prefix followed by the raw text.
	 */
	public String getPowerSeat() {
		if(powerSeat.equals("0") || powerSeat.equals("")){
			return "";
		}else{
			return "电动座椅:"+powerSeat;
		}
	}
	public void setPowerSeat(String powerSeat) {
		this.powerSeat = powerSeat;
	}
	
	/**
	 * Same rule as getPowerSeat.
	 */
	public String getHeatedSeat() {
		if (heatedSeat.equals("0") || heatedSeat.equals("")) {
			return "";
		}else {
			return "电加热座椅:"+heatedSeat;
		}
	}
	public void setHeatedSeat(String heatedSeat) {
		this.heatedSeat = heatedSeat;
	}
	
	/**
	 * Same rule as getPowerSeat.
	 */
	public String getMemorySeat() {
		if (memorySeat.equals("0") || memorySeat.equals("")) {
			return "";
		}else {
			return "记忆座椅:"+memorySeat;
		}
	}
	public void setMemorySeat(String memorySeat) {
		this.memorySeat = memorySeat;
	}
	
	/**
	 * Returned unchanged, with no prefix or mapping.
	 */
	public String getOtherEquipment() {
		return otherEquipment;
	}
	public void setOtherEquipment(String otherEquipment) {
		this.otherEquipment = otherEquipment;
	}
	public String getAddedEquipment() {
		return addedEquipment;
	}
	public void setAddedEquipment(String addedEquipment) {
		this.addedEquipment = addedEquipment;
	}
	
	/**
	 * The prefix is always added, so the default "" gives "钥匙数:". A null gives "钥匙数:null", because
	 * string concatenation does not throw.
	 */
	public String getKeyCount() {
		return "钥匙数:"+keyCount;
	}
	public void setKeyCount(String keyCount) {
		this.keyCount = keyCount;
	}
	
}
