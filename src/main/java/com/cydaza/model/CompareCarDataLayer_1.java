/*
 * Serializable top-level record for one car model in a comparison. Five string fields carry its
 * name, picture and three prices. Seven generic slots each hold one section of specifications,
 * with a type the caller picks. Fixed Chinese headings for six of those sections sit in title
 * fields that have getters but no setters, so anyone reading the object gets each section's
 * heading beside its data.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * Each type parameter types one section field: BP baseParam, CB carBody, EI engineInfo, G gear, WS
 * wheelSteering, WB wheelBrake, S standard. None is bounded, so any type can fill a slot.
 */
public class CompareCarDataLayer_1<BP,CB,EI,G,WS,WB,S> implements Serializable{

	/** 款型名称 */
	private String desc;
	/** 图片地址 */
	private String pic;
	/** 经销商报价 */
	private String price;
	/** 上海报价 */
	private String SHPrice;
	/** 全国报价 */
	private String nationPrice;
	
	/** 基本参数 */
	private BP baseParam;
	/** 车身 */
	private CB carBody;
	/** 发动机 */
	private EI engineInfo;
	/** 变速箱 */
	private G gear;
	/** 底盘转向 */
	private WS wheelSteering;
	/** 车轮制动 */
	private WB wheelBrake;
	/** 标准 */
	private S standard;
	
	/**
	 * Headings come from initializers and are never reassigned in this class, so editing a literal
	 * changes the heading every instance reports.
	 */
	private String bpTitle = "基本参数";
	private String cbTitle = "车身";
	private String eiTitle = "发动机";
	private String gTitle = "变速箱";
	private String wsTitle = "低盘转向";
	private String wbTitle = "车轮制动";
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSHPrice() {
		return SHPrice;
	}
	public void setSHPrice(String sHPrice) {
		SHPrice = sHPrice;
	}
	public String getNationPrice() {
		return nationPrice;
	}
	public void setNationPrice(String nationPrice) {
		this.nationPrice = nationPrice;
	}
	public BP getBaseParam() {
		return baseParam;
	}
	public void setBaseParam(BP baseParam) {
		this.baseParam = baseParam;
	}
	public CB getCarBody() {
		return carBody;
	}
	public void setCarBody(CB carBody) {
		this.carBody = carBody;
	}
	public EI getEngineInfo() {
		return engineInfo;
	}
	public void setEngineInfo(EI engineInfo) {
		this.engineInfo = engineInfo;
	}
	public G getGear() {
		return gear;
	}
	public void setGear(G gear) {
		this.gear = gear;
	}
	public WS getWheelSteering() {
		return wheelSteering;
	}
	public void setWheelSteering(WS wheelSteering) {
		this.wheelSteering = wheelSteering;
	}
	public WB getWheelBrake() {
		return wheelBrake;
	}
	public void setWheelBrake(WB wheelBrake) {
		this.wheelBrake = wheelBrake;
	}
	public S getStandard() {
		return standard;
	}
	public void setStandard(S standard) {
		this.standard = standard;
	}
	public String getBpTitle() {
		return bpTitle;
	}
	public String getCbTitle() {
		return cbTitle;
	}
	public String getEiTitle() {
		return eiTitle;
	}
	public String getgTitle() {
		return gTitle;
	}
	public String getWsTitle() {
		return wsTitle;
	}
	public String getWbTitle() {
		return wbTitle;
	}
	
	
}
