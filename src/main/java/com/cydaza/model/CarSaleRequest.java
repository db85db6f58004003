/*
 * Carries the data of a car sale submission as serializable String properties: seller contact and
 * region, make, family, year and vehicle key, registration and due dates, mileage, price,
 * pictures, colours, condition fields, description and email. Each setter stores its argument as
 * given and each getter returns it unchanged. No validation, trimming or type conversion happens
 * here, and null stays null.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarSaleRequest implements Serializable{
	private String name;
	private String mobile;
	private String provinceId;
	private String zoneId;
	/**
	 * makeCode, family, vehicleYear and vehicleKey are independent Strings. Nothing here checks
	 * that the key belongs to the chosen make, family or year.
	 */
	private String makeCode;
	private String family;
	private String vehicleYear;
	private String vehicleKey;
	private String regTime;
	/**
	 * distance and price stay Strings, so a value such as "12.5" is kept as text, and any numeric
	 * parsing must happen where it is read.
	 */
	private String distance;
	private String price;
	/**
	 * smallPicUrl and pictureUrls are single Strings, so a value covering several pictures is
	 * carried in whatever joined form the caller builds. This class neither splits nor joins it.
	 */
	private String smallPicUrl;
	private String pictureUrls;
	private String usage;
	private String color;
	private String innerColor;
	/**
	 * usetaxTime, motTime and insuranceTime are kept as free text. No date format is enforced, so
	 * writers and readers must agree on one.
	 */
	private String usetaxTime;
	private String motTime;
	private String insuranceTime;
	/**
	 * surtax, drivingLicense, invoice and maintenanceRecords are Strings here, whereas
	 * CarReleaseRequest2 holds the same names as ints. Moving values between the two needs an
	 * explicit conversion such as String.valueOf.
	 */
	private String surtax;
	private String drivingLicense;
	private String invoice;
	private String maintenanceRecords;
	private String description;
	private String email;
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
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
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSmallPicUrl() {
		return smallPicUrl;
	}
	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}
	public String getPictureUrls() {
		return pictureUrls;
	}
	public void setPictureUrls(String pictureUrls) {
		this.pictureUrls = pictureUrls;
	}
	public String getUsage() {
		return usage;
	}
	public void setUsage(String usage) {
		this.usage = usage;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getInnerColor() {
		return innerColor;
	}
	public void setInnerColor(String innerColor) {
		this.innerColor = innerColor;
	}
	public String getUsetaxTime() {
		return usetaxTime;
	}
	public void setUsetaxTime(String usetaxTime) {
		this.usetaxTime = usetaxTime;
	}
	public String getMotTime() {
		return motTime;
	}
	public void setMotTime(String motTime) {
		this.motTime = motTime;
	}
	public String getInsuranceTime() {
		return insuranceTime;
	}
	public void setInsuranceTime(String insuranceTime) {
		this.insuranceTime = insuranceTime;
	}
	public String getSurtax() {
		return surtax;
	}
	public void setSurtax(String surtax) {
		this.surtax = surtax;
	}
	public String getDrivingLicense() {
		return drivingLicense;
	}
	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}
	public String getInvoice() {
		return invoice;
	}
	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
	public String getMaintenanceRecords() {
		return maintenanceRecords;
	}
	public void setMaintenanceRecords(String maintenanceRecords) {
		this.maintenanceRecords = maintenanceRecords;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
