/*
 * Holds the full detail record of one listed car: owner contact, region, make and family codes,
 * registration and due dates, mileage, price, pictures, condition fields and free text. Each
 * getter except getRb_year returns its field as stored. getRb_year rewrites a trailing "00" to
 * "01" as it reads the value, while the field itself keeps the raw form.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarMyCarDetailResult implements Serializable{
	private String distance;
	private String regTime;
	private String id;
	private String usage;
	private String rb_vehicleType;
	private String priceType;
	private String description;
	/**
	 * surtax, drivingLicense, invoice, maintenanceRecords and transfer are Strings here, while
	 * CarSellDetailResult holds the same names as ints, so copying values between the two needs an
	 * explicit conversion.
	 */
	private String surtax;
	private String innerColor;
	private String smallPicUrl;
	private String maintenanceRecords;
	private String transfer;
	private String adID;
	private String make;
	/**
	 * pictureUrls is one String rather than a list, and this class neither splits nor joins it.
	 */
	private String pictureUrls;
	/**
	 * familyCode and family are independent fields, as are make and makeCode. Each setter touches
	 * only its own field, so a caller must fill whichever one the reader expects.
	 */
	private String familyCode;
	private String provinceId;
	private String rb_year;
	private String usetaxTime;
	private String vin;
	/**
	 * rank is the only primitive field, so a rank that was never set reads as 0 rather than null.
	 */
	private int rank;
	private String mobile;
	private String roadtollTime;
	private String name;
	private String price;
	private String color;
	private String services;
	private String invoice;
	private String zoneId;
	private String family;
	private String vehicleKeyDesc;
	
	private String drivingLicense;
	
	private String makeCode;
	
	private String insuranceTime;
	
	private String motTime;
	
	public String getUsetaxTime() {
		return usetaxTime;
	}
	public void setUsetaxTime(String usetaxTime) {
		this.usetaxTime = usetaxTime;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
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
	/**
	 * getTransfer and setTransfer sit apart, with the vin accessors between them, but both read
	 * and write the same transfer field.
	 */
	public String getTransfer() {
		return transfer;
	}
	public String getVin() {
		return vin;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	public void setTransfer(String transfer) {
		this.transfer = transfer;
	}
	public String getServices() {
		return services;
	}
	public void setServices(String services) {
		this.services = services;
	}
	public String getPriceType() {
		return priceType;
	}
	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAdID() {
		return adID;
	}
	public void setAdID(String adID) {
		this.adID = adID;
	}
	public String getMake() {
		return make;
	}
	public void setMake(String make) {
		this.make = make;
	}
	public String getFamilyCode() {
		return familyCode;
	}
	public void setFamilyCode(String familyCode) {
		this.familyCode = familyCode;
	}
	public String getRb_vehicleType() {
		return rb_vehicleType;
	}
	public void setRb_vehicleType(String rb_vehicleType) {
		this.rb_vehicleType = rb_vehicleType;
	}
	/**
	 * setRb_year stores the raw value. The month rewrite happens only when getRb_year reads it, so
	 * a stored "201300" stays "201300" in the field.
	 */
	public void setRb_year(String rb_year) {
		this.rb_year = rb_year;
	}
	public String getRoadtollTime() {
		return roadtollTime;
	}
	public void setRoadtollTime(String roadtollTime) {
		this.roadtollTime = roadtollTime;
	}
	public String getVehicleKeyDesc() {
		return vehicleKeyDesc;
	}
	public void setVehicleKeyDesc(String vehicleKeyDesc) {
		this.vehicleKeyDesc = vehicleKeyDesc;
	}
	// A trailing "00" (unknown month) is replaced by "01"
	public String getRb_year() {
		// Starts from the raw value, so an input without a trailing "00", for example "201305", is
		// returned unchanged.
		String rb_year1 = rb_year;

         // Returns null as is if setRb_year was never called, because the field is then
         // null.
         if(rb_year != null && rb_year.endsWith("00"))

         {

                  // Drops the last two characters: "201300" becomes "2013", and a value of exactly
                  // "00" becomes the empty string.
                  rb_year1 = rb_year.substring(0, rb_year.length()-2);

                  // Appending "01" completes the rewrite, so "201300" yields "201301" and "00"
                  // yields "01". A new String is built on each call, and the field is left
                  // untouched.
                  rb_year1 = rb_year1 + "01";

         }
		return rb_year1;
	}
}
