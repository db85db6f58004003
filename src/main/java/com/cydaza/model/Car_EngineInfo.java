/*
 * Serializable holder for seventeen engine attributes of a model, such as engine code,
 * displacement, induction, technology, emission standard, fuel and supply type, and cylinder and
 * valve layout. It also covers reduction ratio, bore, stroke count, head material, maximum power
 * and maximum torque. Every value is a string behind a plain getter and setter, so none is parsed,
 * ranged or tied to a unit in code. Values the field comments give units for, displacement in cc
 * and torque in N.m, are still plain text.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车型发动机DTO
 */
public class Car_EngineInfo implements Serializable {

	/**
	 * 发动机型号
	 */
	private String engine;

	/**
	 * 排量(cc)
	 */
	private String engineSizeDesc;

	/**
	 * 进气形式
	 */
	private String suctionStyle;

	/**
	 * 发动机技术
	 */
	private String engineTech;

	/**
	 * 排放标准
	 */
	private String emissionStandard;

	/**
	 * 燃料形式
	 */
	private String fuelForm;

	/**
	 * 供油方式
	 */
	private String supplyMode;

	/**
	 * 气缸数
	 */
	private String cylinders;

	/**
	 * 气缸排列
	 */
	private String cylindersRank;

	/**
	 * 每缸气门数
	 */
	private String valvesCylinder;

	/**
	 * 气门结构
	 */
	private String valueStructure;

	/**
	 * 减速比
	 */
	private String reductionRatio;

	/**
	 * 缸径
	 */
	private String bore;

	/**
	 * 发动机冲程数
	 */
	private String engineCycleDesc;

	/**
	 * 气缸盖材料
	 */
	private String cover;

	/**
	 * 最大马力
	 */
	private String power;
	
	/**
	 * 最大扭矩(N.m)
	 */
	private String torque;

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	/**
	 * Displacement in cc per the field comment, held as text such as "1998"; convert before
	 * comparing sizes.
	 */
	public String getEngineSizeDesc() {
		return engineSizeDesc;
	}

	public void setEngineSizeDesc(String engineSizeDesc) {
		this.engineSizeDesc = engineSizeDesc;
	}

	public String getSuctionStyle() {
		return suctionStyle;
	}

	public void setSuctionStyle(String suctionStyle) {
		this.suctionStyle = suctionStyle;
	}

	public String getEngineTech() {
		return engineTech;
	}

	public void setEngineTech(String engineTech) {
		this.engineTech = engineTech;
	}

	public String getEmissionStandard() {
		return emissionStandard;
	}

	public void setEmissionStandard(String emissionStandard) {
		this.emissionStandard = emissionStandard;
	}

	public String getFuelForm() {
		return fuelForm;
	}

	public void setFuelForm(String fuelForm) {
		this.fuelForm = fuelForm;
	}

	public String getSupplyMode() {
		return supplyMode;
	}

	public void setSupplyMode(String supplyMode) {
		this.supplyMode = supplyMode;
	}

	/**
	 * Cylinder count as text; the layout is kept separately in cylindersRank.
	 */
	public String getCylinders() {
		return cylinders;
	}

	public void setCylinders(String cylinders) {
		this.cylinders = cylinders;
	}

	public String getCylindersRank() {
		return cylindersRank;
	}

	public void setCylindersRank(String cylindersRank) {
		this.cylindersRank = cylindersRank;
	}

	/**
	 * Valves per cylinder, distinct from valueStructure, which holds the valve-gear layout per the
	 * field comments.
	 */
	public String getValvesCylinder() {
		return valvesCylinder;
	}

	public void setValvesCylinder(String valvesCylinder) {
		this.valvesCylinder = valvesCylinder;
	}

	public String getValueStructure() {
		return valueStructure;
	}

	public void setValueStructure(String valueStructure) {
		this.valueStructure = valueStructure;
	}

	public String getReductionRatio() {
		return reductionRatio;
	}

	public void setReductionRatio(String reductionRatio) {
		this.reductionRatio = reductionRatio;
	}

	public String getBore() {
		return bore;
	}

	public void setBore(String bore) {
		this.bore = bore;
	}

	public String getEngineCycleDesc() {
		return engineCycleDesc;
	}

	public void setEngineCycleDesc(String engineCycleDesc) {
		this.engineCycleDesc = engineCycleDesc;
	}

	/**
	 * Holds the cylinder-head material per the field comment, despite the short name.
	 */
	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * Maximum power as text; the field comment gives no unit, so none is assumed here.
	 */
	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	/**
	 * Maximum torque in N.m per the field comment, stored as text.
	 */
	public String getTorque() {
		return torque;
	}

	public void setTorque(String torque) {
		this.torque = torque;
	}


}
