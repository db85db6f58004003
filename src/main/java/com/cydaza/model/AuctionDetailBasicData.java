/*
 * Holds the basic and score fields of an auction vehicle as strings, plus an int for
 * colorIsChange. Most accessors pass values straight through. getDistance, getUseNature and
 * getSpecialVehicle turn the stored raw value or code into display text, so what a getter returns
 * can differ from what was stored. Copying a getter's result back into its setter therefore
 * changes the data. For example, a distance of "12000" reads as "12000公里", and storing that again
 * reads as "12000公里公里".
 */
package com.cydaza.model;

import java.io.Serializable;

/*
 * 基础数据详细数据模型
 */
public class AuctionDetailBasicData implements Serializable{
	/**
	 * Stored as a code string. The "" default lets getUseNature call equals without a null check,
	 * and "" matches no code, so it comes back unchanged.
	 */
	private String useNature=""; //使用性质
	private String distance=""; //行驶里程
	private String registerDate=""; //上牌日期
	private String licenseNature=""; //牌证情况
	private String vehicleDesc=""; //车源描述
	
	//评分数据
	private String remark; //备注
	/**
	 * Scores default to "0" and are kept as strings, so nothing here parses or checks them, and
	 * totalScore is not computed from the four part scores.
	 */
	private String totalScore="0"; //总评分
	private String appearanceScore="0"; //外观
	private String insideScore="0"; //内饰
	private String frameworkScore="0"; //骨架
	private String equipmentsScore="0"; //设备
	
	/**
	 * These fields through vehicleYear have no default, so their getters return null until set.
	 */
	private String brand; 
	private String makecode;
	private String family;
	private String year;
	private String vehicleKey;
	private String vehicleYear;
	/**
	 * An int, so it reads 0 until set.
	 */
	private int colorIsChange; //色差
	private String specialVehicle; //特殊车
	
	private String picUrls; //外观图
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	public String getAppearanceScore() {
		return appearanceScore;
	}
	public void setAppearanceScore(String appearanceScore) {
		this.appearanceScore = appearanceScore;
	}
	public String getInsideScore() {
		return insideScore;
	}
	public void setInsideScore(String insideScore) {
		this.insideScore = insideScore;
	}
	public String getFrameworkScore() {
		return frameworkScore;
	}
	public void setFrameworkScore(String frameworkScore) {
		this.frameworkScore = frameworkScore;
	}
	public String getEquipmentsScore() {
		return equipmentsScore;
	}
	public void setEquipmentsScore(String equipmentsScore) {
		this.equipmentsScore = equipmentsScore;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getMakecode() {
		return makecode;
	}
	public void setMakecode(String makecode) {
		this.makecode = makecode;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getVehicleKey() {
		return vehicleKey;
	}
	public void setVehicleKey(String vehicleKey) {
		this.vehicleKey = vehicleKey;
	}
	public String getVehicleYear() {
		return vehicleYear;
	}
	public void setVehicleYear(String vehicleYear) {
		this.vehicleYear = vehicleYear;
	}
	/**
	 * Appends the kilometre unit to any non-empty value, so "12000" gives "12000公里" and "" stays
	 * "". A null distance makes isEmpty throw NullPointerException.
	 */
	public String getDistance() {
		if(!distance.isEmpty()){
			return distance+"公里";
		}
		return distance;
	}
	/**
	 * Stores the raw number; the unit is added only on read.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public int getColorIsChange() {
		return colorIsChange;
	}
	public void setColorIsChange(int colorIsChange) {
		this.colorIsChange = colorIsChange;
	}
	/**
	 * Maps the stored code to a label: "1" gives an empty string, "2" to "6" give a named
	 * category, any other value is returned as stored. specialVehicle has no default, so an
	 * unset value also gives an empty string.
	 */
	public String getSpecialVehicle() {
		// The null test comes first, so an unset value never reaches equals.
		if (specialVehicle == null || specialVehicle.equals("1")) {
			return "";
		}else if(specialVehicle.equals("2")){
			return "改装车";
		}else if (specialVehicle.equals("3")) {
			return "泡水车";
		}else if (specialVehicle.equals("4")) {
			return "火烧车";
		}else if (specialVehicle.equals("5")) {
			return "拼装车";
		}else if (specialVehicle.equals("6")) {
			return "美规车";
		}
		return specialVehicle;
	}
	public void setSpecialVehicle(String specialVehicle) {
		this.specialVehicle = specialVehicle;
	}
	public String getPicUrls() {
		return picUrls;
	}
	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}
	public String getLicenseNature() {
		return licenseNature;
	}
	public void setLicenseNature(String licenseNature) {
		this.licenseNature = licenseNature;
	}
	public String getVehicleDesc() {
		return vehicleDesc;
	}
	public void setVehicleDesc(String vehicleDesc) {
		this.vehicleDesc = vehicleDesc;
	}
	/**
	 * "-1" gives "", and "0" to "3" each give a label, for example "1" gives "营运". Any other
	 * value, including the default "", is returned as stored. A null set through setUseNature
	 * makes the first equals throw NullPointerException.
	 */
	public String getUseNature() {
		if (useNature.equals("-1")) {
			return "";
		}else if(useNature.equals("0")){
			return "非营运";
		}else if (useNature.equals("1")) {
			return "营运";
		}else if (useNature.equals("2")) {
			return "营转非";
		}else if (useNature.equals("3")) {
			return "租赁公司抬头";
		}
		return useNature;
	}
	public void setUseNature(String useNature) {
		this.useNature = useNature;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	
}
