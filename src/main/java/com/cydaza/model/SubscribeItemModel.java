/*
 * Holds one subscription row: the ints rowid, subcribeid and count, a title, and string fields
 * brand, cheXi, cheKuan, cheXing, license, condition, color, city, structure, price, mileage,
 * category, carage, diplacement, transmission and room. Every string field except title has a
 * getter and setter; title and count have getters only.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车源订阅 (本地数据库的一行)
 */
public class SubscribeItemModel implements Serializable {

	/**
	 * rowid and subcribeid are separate ints; nothing here keeps them equal or links one to the
	 * other.
	 */
	private int rowid;
	private int subcribeid;
	private String brand;
	private String cheXi;
	private String cheKuan;
	private String cheXing;
	private String license;
	private String condition;
	private String color;
	private String city;
	private String structure;
	/**
	 * price, mileage, carage and diplacement are strings, so ranges or units pass through
	 * untouched and are never parsed here.
	 */
	private String price;
	private String mileage;
	private String category;
	private String carage;
	private String diplacement;
	private String transmission;
	private String room;
	/**
	 * Initialised to the empty string, so getTitle returns "" rather than null on a new instance;
	 * there is no setter to change it.
	 */
	private String title = "";
	/**
	 * count starts at 0 and has no setter in this class.
	 */
	private int count;

	public int getRowid() {
		return rowid;
	}

	public void setRowid(int rowid) {
		this.rowid = rowid;
	}

	public int getSubcribeid() {
		return subcribeid;
	}

	public void setSubcribeid(int subcribeid) {
		this.subcribeid = subcribeid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCheXi() {
		return cheXi;
	}

	public void setCheXi(String cheXi) {
		this.cheXi = cheXi;
	}

	public String getCheKuan() {
		return cheKuan;
	}

	public void setCheKuan(String cheKuan) {
		this.cheKuan = cheKuan;
	}

	public String getCheXing() {
		return cheXing;
	}

	public void setCheXing(String cheXing) {
		this.cheXing = cheXing;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStructure() {
		return structure;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCarage() {
		return carage;
	}

	public void setCarage(String carage) {
		this.carage = carage;
	}

	public String getDiplacement() {
		return diplacement;
	}

	public void setDiplacement(String diplacement) {
		this.diplacement = diplacement;
	}

	public String getTransmission() {
		return transmission;
	}

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}

}
