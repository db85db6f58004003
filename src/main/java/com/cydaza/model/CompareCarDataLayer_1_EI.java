/*
 * Serializable holder for the engine section of a car comparison. Seventeen string specifications
 * run from displacement, aspiration and fuel supply through cylinder layout, valves, compression
 * ratio, bore, stroke and materials to power and torque, and each is paired with a fixed Chinese
 * heading. Thirteen headings get their text from field initializers and four from the no-argument
 * constructor. An instance built with new therefore carries all seventeen headings before any
 * value is set. Values pass through getter/setter pairs, and headings have getters only.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CompareCarDataLayer_1_EI implements Serializable{

	/** 发动机 */
	private String engine;
	/** 排量/ 汽缸容积(L/cc) */
	private String engineSizeDesc;
	/** 进气方式 */
	private String suctionStyle;
	/** 发动机特有技术 */
	private String engineTech;
	/** 环保标准 */
	private String emissionStandard;
	/** 燃料形式 */
	private String fuelForm;
	/** 供油方式 */
	private String supplyMode;
	/** 汽缸数(个 */
	private String cylinders;
	/** 气缸排列形式 */
	private String cylindersRank;
	/** 每缸气门数(个) */
	private String valvesCylinder;
	/** 气门结构 */
	private String valueStructure;
	/** 压缩比 */
	private String reductionRatio;
	/** 缸径 */
	private String bore;
	/** 冲程 */
	private String engineCycleDesc;
	/** 缸盖/缸体材质 */
	private String cover;
	/** 发动机最大功率(Kw/rpm) */
	private String power;
	/** 发动机最大扭矩(N.m/rpm) */
	private String torque;
	
	/**
	 * Initializers run before the constructor body, so when construction finishes all seventeen
	 * headings hold text. Java deserialization skips both and restores the headings from the
	 * stream instead.
	 */
	private String engineTitle = "发动机";
	private String engineSizeDescTitle = "排量/ 汽缸容积(L/cc)";
	/**
	 * This heading and coverTitle, powerTitle and torqueTitle have no initializer, so any
	 * constructor added to this class must assign them too or they stay null.
	 */
	private String engineCycleDescTitle;
	private String suctionStyleTitle = "工作方式";
	private String engineTechTitle = "发动机特有技术";
	private String emissionStandardTitle = "环保标准";
	private String fuelFormTitle = "燃料形式";
	private String supplyModeTitle = "供油方式";
	private String cylindersTitle = "汽缸数(个";
	private String cylindersRankTitle = "气缸排列形式";
	private String valvesCylinderTitle = "每缸气门数(个)";
	private String valueStructureTitle = "气门结构";
	private String reductionRatioTitle = "压缩比";
	private String boreTitle = "缸径";
	private String coverTitle;
	private String powerTitle;
	private String torqueTitle;
	
	/**
	 * Fills the four headings that lack initializers. It takes no arguments, so every value field
	 * starts null until its setter runs.
	 */
	public CompareCarDataLayer_1_EI() {
		this.engineCycleDescTitle = "冲程";
		this.coverTitle = "缸盖/缸体材质";
		this.powerTitle = "发动机最大功率(Kw/rpm)";
		this.torqueTitle = "发动机最大扭矩(N.m/rpm)";
	}

	/**
	 * Each value accessor pair only stores and returns the string it is given, with null and empty
	 * strings passed through unchanged.
	 */
	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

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

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getTorque() {
		return torque;
	}

	public void setTorque(String torque) {
		this.torque = torque;
	}

	/**
	 * Heading getters return the fixed labels and have no matching setters, so a caller cannot
	 * rename a heading on one instance.
	 */
	public String getEngineTitle() {
		return engineTitle;
	}

	public String getEngineSizeDescTitle() {
		return engineSizeDescTitle;
	}

	public String getSuctionStyleTitle() {
		return suctionStyleTitle;
	}

	public String getEngineTechTitle() {
		return engineTechTitle;
	}

	public String getEmissionStandardTitle() {
		return emissionStandardTitle;
	}

	public String getFuelFormTitle() {
		return fuelFormTitle;
	}

	public String getSupplyModeTitle() {
		return supplyModeTitle;
	}

	public String getCylindersTitle() {
		return cylindersTitle;
	}

	public String getCylindersRankTitle() {
		return cylindersRankTitle;
	}

	public String getValvesCylinderTitle() {
		return valvesCylinderTitle;
	}

	public String getValueStructureTitle() {
		return valueStructureTitle;
	}

	public String getReductionRatioTitle() {
		return reductionRatioTitle;
	}

	public String getBoreTitle() {
		return boreTitle;
	}

	public String getEngineCycleDescTitle() {
		return engineCycleDescTitle;
	}

	public String getCoverTitle() {
		return coverTitle;
	}

	public String getPowerTitle() {
		return powerTitle;
	}

	public String getTorqueTitle() {
		return torqueTitle;
	}
	
}
