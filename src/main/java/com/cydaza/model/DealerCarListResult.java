/*
 * Serializable response for a vehicle listing, with caller-chosen types for vehicle (S), brandList
 * (V) and statusList (T), plus a count and a detail link.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 车辆列表信息
 */

public class DealerCarListResult<S,V,T> implements Serializable {

	/**
	 * An int field, so upCount reads 0 when never set, while infoUrl and the three generic fields
	 * read null.
	 */
	private int upCount;
	private String infoUrl; //车辆详情链接
	
	private S vehicle;
	
	private V brandList; //品牌
	
	private T statusList;
	
	
	public int getUpCount() {
		return upCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}

	public S getVehicle() {
		return vehicle;
	}

	public void setVehicle(S vehicle) {
		this.vehicle = vehicle;
	}

	public V getBrandList() {
		return brandList;
	}

	public void setBrandList(V brandList) {
		this.brandList = brandList;
	}


	public T getStatusList() {
		return statusList;
	}

	public void setStatusList(T statusList) {
		this.statusList = statusList;
	}

}
