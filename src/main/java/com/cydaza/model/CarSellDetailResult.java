/*
 * Holds the detail record of one car for sale: description, dates, engine and gear text, colour,
 * prices, a picture, a link, counters and condition fields. The fields mix String, int and one
 * long, and each getter returns the stored value unchanged. An int or long that was never set
 * therefore reads as 0, and a String reads as null.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarSellDetailResult implements Serializable{
	private String regTime;
	private String distance;
	private String vehicleDesc;
	/**
	 * createTime and regTime are plain Strings, so no date format is enforced.
	 */
	private String createTime;
	private String fileEngineSize;
	/**
	 * service holds one String, and any list structure inside it is not parsed here.
	 */
	private String service;
	/**
	 * priceType is an int here, matching CarReleaseRequest1, but it is a String in
	 * CarMyCarDetailResult.
	 */
	private int priceType;
	private String gearType;
	/**
	 * id is a long, unlike the String id in CarMyCarDetailResult, so a value copied between them
	 * must be parsed or formatted.
	 */
	private long id;
	private String color;
	private String emissionStandard;
	private String usage;
	/**
	 * transfer, surtax, drivingLicense, maintenanceRecords and invoice are ints, so a field that
	 * was never set reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int transfer;
	private int surtax;
	private int drivingLicense;
	private int maintenanceRecords;
	private int invoice;
	private String motTime;
	private String insuranceTime;
	private String usetaxTime;
	private String description;
	/**
	 * orgPrice, newPrice and price are separate Strings, and no relation between them is enforced.
	 * Comparing them requires parsing first.
	 */
	private String orgPrice;
	private String newPrice;
	private String price;
	private String smallPicUrl;
	/**
	 * browcount and transferFee are ints that default to 0. Their setters accept any value,
	 * negatives included.
	 */
	private int browcount;
	private int transferFee;
	/**
	 * vehicleURL is stored and returned as given, with no check on the URL format.
	 */
	private String vehicleURL;
	public String getVehicleURL() {
		return vehicleURL;
	}
	public void setVehicleURL(String vehicleURL) {
		this.vehicleURL = vehicleURL;
	}
	public int getPriceType() {
		return priceType;
	}
	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getSmallPicUrl() {
		return smallPicUrl;
	}
	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getVehicleDesc() {
		return vehicleDesc;
	}
	public void setVehicleDesc(String vehicleDesc) {
		this.vehicleDesc = vehicleDesc;
	}
	 
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getTransferFee() {
		return transferFee;
	}
	public void setTransferFee(int transferFee) {
		this.transferFee = transferFee;
	}
	public int getBrowcount() {
		return browcount;
	}
	public void setBrowcount(int browcount) {
		this.browcount = browcount;
	}
	public String getOrgPrice() {
		return orgPrice;
	}
	public void setOrgPrice(String orgPrice) {
		this.orgPrice = orgPrice;
	}
	public String getNewPrice() {
		return newPrice;
	}
	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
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
	public String getFileEngineSize() {
		return fileEngineSize;
	}
	public void setFileEngineSize(String fileEngineSize) {
		this.fileEngineSize = fileEngineSize;
	}
	public String getGearType() {
		return gearType;
	}
	public void setGearType(String gearType) {
		this.gearType = gearType;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getEmissionStandard() {
		return emissionStandard;
	}
	public void setEmissionStandard(String emissionStandard) {
		this.emissionStandard = emissionStandard;
	}
	public String getUsage() {
		return usage;
	}
	public void setUsage(String usage) {
		this.usage = usage;
	}
	public int getTransfer() {
		return transfer;
	}
	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}
	public int getSurtax() {
		return surtax;
	}
	public void setSurtax(int surtax) {
		this.surtax = surtax;
	}
	public int getDrivingLicense() {
		return drivingLicense;
	}
	public void setDrivingLicense(int drivingLicense) {
		this.drivingLicense = drivingLicense;
	}
	public int getMaintenanceRecords() {
		return maintenanceRecords;
	}
	public void setMaintenanceRecords(int maintenanceRecords) {
		this.maintenanceRecords = maintenanceRecords;
	}
	public int getInvoice() {
		return invoice;
	}
	public void setInvoice(int invoice) {
		this.invoice = invoice;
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
	public String getUsetaxTime() {
		return usetaxTime;
	}
	public void setUsetaxTime(String usetaxTime) {
		this.usetaxTime = usetaxTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
