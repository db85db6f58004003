/*
 * Carries one car's comparison data: description, picture and price strings plus seven section
 * slots whose types are left as parameters S to Y. CarComparisonData.ToArrayList instantiates it
 * with Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake and
 * a list of Car_Standard menus, and reads each slot through its getter. Serializing it only
 * succeeds if the objects placed in the slots are serializable too.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 
 * @param <S>车身基本信息
 * @param <T>车身
 * @param <U>发动机
 * @param <V>变速箱
 * @param <W>转向系统
 * @param <X>车轮制动系统
 * @param <Y> 六大系统
 */
//车型对比 
public class CarComparisonResult <S,T,U,V,W,X,Y>  implements Serializable{
	private String desc;//二代车系名称
	private String pic;//车型图片
	private String price;//官方指导价格
	private String SHPrice;//	上海经销商报价
	private String nationPrice;//全国经销商报价   
	
	private S baseParam;//车身基本信息
	private T carBody;//车身
	private U engineInfo;//发动机
	private V gear;//变速箱
	private W  wheelSteering;//底盘转向
	private X wheelBrake;//车轮制动
	/**
	 * In ToArrayList this is a list of menus, each with a list of Car_Item; menus and items are
	 * matched across cars by position.
	 */
	private Y standard;//六大系统详细信息
	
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
	/**
	 * The parameter differs from the field only in case, so the plain assignment targets the
	 * field.
	 */
	public void setSHPrice(String sHPrice) {
		SHPrice = sHPrice;
	}
	public String getNationPrice() {
		return nationPrice;
	}
	public void setNationPrice(String nationPrice) {
		this.nationPrice = nationPrice;
	}
	public S getBaseParam() {
		return baseParam;
	}
	public void setBaseParam(S baseParam) {
		this.baseParam = baseParam;
	}
	public T getCarBody() {
		return carBody;
	}
	public void setCarBody(T carBody) {
		this.carBody = carBody;
	}
	public U getEngineInfo() {
		return engineInfo;
	}
	public void setEngineInfo(U engineInfo) {
		this.engineInfo = engineInfo;
	}
	public V getGear() {
		return gear;
	}
	public void setGear(V gear) {
		this.gear = gear;
	}
	public W getWheelSteering() {
		return wheelSteering;
	}
	public void setWheelSteering(W wheelSteering) {
		this.wheelSteering = wheelSteering;
	}
	public X getWheelBrake() {
		return wheelBrake;
	}
	public void setWheelBrake(X wheelBrake) {
		this.wheelBrake = wheelBrake;
	}
	public Y getStandard() {
		return standard;
	}
	public void setStandard(Y standard) {
		this.standard = standard;
	}
	
	

	
	
}
