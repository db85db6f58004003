/*
 * Bundles an identifier, three price values and two description texts into one serializable holder
 * with plain getters and setters.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车款的报价
 *
 */
public class CarPriceInfo implements Serializable{
	private String carID;
	/**
	 * newPrice, carPrice and salePrice are all Strings stored verbatim, so any comparison or
	 * arithmetic between them needs parsing first.
	 */
	private String newPrice;
	private String carPrice;
	private String salePrice;
	private String modelDesc;

	/**
	 * fileDesc and modelDesc are separate texts, and nothing here derives one from the other.
	 */
	private String fileDesc;
	
	public String getFileDesc() {
		return fileDesc;
	}
	public void setFileDesc(String fileDesc) {
		this.fileDesc = fileDesc;
	}
	public String getNewPrice() {
		return newPrice;
	}
	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}
	public String getCarPrice() {
		return carPrice;
	}
	public void setCarPrice(String carPrice) {
		this.carPrice = carPrice;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getCarID() {
		return carID;
	}
	public void setCarID(String carID) {
		this.carID = carID;
	}
	public String getModelDesc() {
		return modelDesc;
	}
	public void setModelDesc(String modelDesc) {
		this.modelDesc = modelDesc;
	}
}
