/*
 * Collects the values of a car release request, such as brand selection, seller, price, colours,
 * usage and services, in public fields that callers assign directly. getServices is the only
 * accessor that derives its result instead of returning a field as stored.
 */
package com.cydaza.model;

import android.text.TextUtils;

import com.cydaza.dealer.CarColor;
import com.cydaza.dealer.view.ReleaseCarView;

public class CarReleaseRequest1 {
	public SelectCarBrandInfo selBrandInfo;					//车辆详细的品牌信息
	
	public String vin;					//车架号
	public int transferFee;				//过户费
	public ReleaseCarView.CarItemInfo transfer;		//过户次数
	public SalerInfo salerInfo;			//卖家信息
	public String salesManName;			//车商姓名
	public String salesManPhone;		//车商电话
	public String description;			//描述
	public String price;				//价格
	public ReleaseCarView.CarItemInfo carusage;		//用途
	public String distance;				//公里数
	public CarColor carColor;			//外观颜色
	public int innerColor;				//内饰颜色
	public int guarantee;				//为1时在服务中追加13
	public int priceType;				//是否可以议价 议价为1   0为不可议价
	public String services;				//服务 用逗号隔开
	public String sellingPoint;			//卖点
	/**
	 * Only salerInfo and salesManName have setters. Every other field is filled by direct
	 * assignment, which the public modifiers allow.
	 */
	public SalerInfo getSalerInfo() {
		return salerInfo;
	}
	public void setSalerInfo(SalerInfo salerInfo) {
		this.salerInfo = salerInfo;
	}
	
	public SelectCarBrandInfo getSelBrandInfo() {
		return selBrandInfo;
	}
	
	public CarColor getCarColor() {
		return carColor;
	}
	public int getInnerColor() {
		return innerColor;
	}
	
	public ReleaseCarView.CarItemInfo getCarusage() {
		return carusage;
	}
	
	public String getDistance() {
		return distance;
	}
	public String getPrice() {
		return price;
	}
	public int getPriceType() {
		return priceType;
	}
	public int getTransferFee() {
		return transferFee;
	}
	/**
	 * Builds the value on each call without changing the services field. With guarantee 1 and
	 * services "2,5" it returns "2,5,13". With any other guarantee it returns services unchanged,
	 * null included.
	 */
	public String getServices() {
		String s;
		if(guarantee == 1){
			// TextUtils.isEmpty treats both null and "" as empty, so neither of them produces a
			// leading comma.
			if(!TextUtils.isEmpty(services)){
				s = services + "," + "13";
			}else{
				// The field stays empty here too, so a later call returns "13" again.
				s = "13";
			}
		}else{
			s = services;
		}
		return s;
	}
	public String getVin() {
		return vin;
	}
	public ReleaseCarView.CarItemInfo getTransfer() {
		return transfer;
	}
	public String getSellingPoint() {
		return sellingPoint;
	}
	public String getDescription() {
		return description;
	}
	public String getSalesManPhone() {
		return salesManPhone;
	}
	public int getGuarantee() {
		return guarantee;
	}
	public String getSalesManName() {
		return salesManName;
	}
	public void setSalesManName(String salesManName) {
		this.salesManName = salesManName;
	}
	
}
