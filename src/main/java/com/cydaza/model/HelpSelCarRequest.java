/*
 * Serializable request bean for the vehicle selection form: region ids, vehicle codes, contact
 * details, three int options and the device type. Each field has a plain getter and setter, and
 * nothing here checks or links the values.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 *  帮我选车提交的请求对象
 *
 */
public class HelpSelCarRequest implements Serializable {
	/**
	 * String fields start null, and the setters store whatever they receive, including null or
	 * empty text.
	 */
	private String provinceId; //省
	private String zoneId; //市
	
	private String makeCode; //品牌代号
    private String family ; //品牌家族代号
    private String vehicleYear; //车辆年份
    private String vehicleKey; //车型号
    
    private String contactMan; //联系人姓名
    private String mobilephone; //联系人手机号
    /**
     * The three int fields default to 0, so a value the sender never set reads the same as an
     * explicit 0.
     */
    private int fromSource; //来源说明
    private int phoneService; //提供电话服务
    private int assessService; //提供免费评估服务
    
    private String deviceType; //手机型号
    
    
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getZoneId() {
		return zoneId;
	}
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	public String getMakeCode() {
		return makeCode;
	}
	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
	public String getVehicleYear() {
		return vehicleYear;
	}
	public void setVehicleYear(String vehicleYear) {
		this.vehicleYear = vehicleYear;
	}
	public String getVehicleKey() {
		return vehicleKey;
	}
	public void setVehicleKey(String vehicleKey) {
		this.vehicleKey = vehicleKey;
	}
	public String getContactMan() {
		return contactMan;
	}
	public void setContactMan(String contactMan) {
		this.contactMan = contactMan;
	}
	public String getMobilephone() {
		return mobilephone;
	}
	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
	public int getFromSource() {
		return fromSource;
	}
	public void setFromSource(int fromSource) {
		this.fromSource = fromSource;
	}
	public int getPhoneService() {
		return phoneService;
	}
	public void setPhoneService(int phoneService) {
		this.phoneService = phoneService;
	}
	public int getAssessService() {
		return assessService;
	}
	public void setAssessService(int assessService) {
		this.assessService = assessService;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
}
