/*
 * Gathers the fields of a car listing publish request from the two release request objects.
 * setCarReleaseRequest1 takes seller contact, model, colour, usage, transfer, price and service
 * data, and setCarReleaseRequest2 takes registration, tax, inspection and insurance dates plus
 * document flags; each returns false and changes nothing when given null, true otherwise. Compared
 * with CarSourceDetialResult, nothing here builds requests back, salerId is text, a contact name
 * is kept too, and the usetaxTime setter touches no other field. Location, rank, pictures and
 * email are filled only through their own setters.
 */
package com.cydaza.model;

import com.hh.util.Tools;

import java.io.Serializable;

/**
 * 请求参数类
 */
public class CarSourcePublishRequest implements Serializable {
	 /**
	  * 更加注册时间读取的城市ID
	  */
	 private String provinceId;
	 
	 /**
	  * 更加注册时间读取的城市ID
	  */
	 private String zoneId;
	 
	 /**
	  * Seller id as text, with mobile and name; setCarReleaseRequest1 fills them from the seller
	  * info or, for mobile and name only, from the salesman phone and name.
	  */
	 private String salerId;
	 private String mobile;
	 private String name;
	 
	 /**
	  * 过路费时间日期格式：”YYYY-MM”
	  */
	 private String usetaxTime;
	 

	 /**
	  * 上牌时间：格式”YYYY-MM”
	  */
	 private String regTime;
	 
	 /**
	  * Registration year and month sit beside regTime with no link between them;
	  * setCarReleaseRequest2 copies each one separately.
	  */
	 private String regYear;
	 private String regMonth;
	 /**
	  * 公里数
	  */
	 private String distance;
	 /**
	  * 价格
	  */
	 private String price;
	 /**
	  * 车辆级别ID
	  */
	 private int rank;
	 /**
	  * 是否可议价
	  */
	 private int priceType;
	
	 /**
	  * 车辆内饰颜色ID
	  */
	 private int innerColor;
	 /**
	  * 车辆颜色ID
	  */
	 private int color;
	 /**
	  * 图片地址
	  */
	 private String pictureUrls;
	 /**
	  * 图片小图
	  */
	 private String smallPicUrl;
	 /**
	  * 车辆用途ID
	  */
	 private int usage;
	 
	 /**
	  * 过户车
	  */
	 private int transfer;
	 
	 /**
	  * 品牌编码
	  */
	 private String makeCode;
	 
	 /**
	  * 品牌
	  */
	 private String brand;
	 /**
	  * 车系
	  */
	 private String family;
	 /**
	  * 车型年款
	  */
	 private String vehicleYear;
	 /**
	  * 车型代码
	  */
	 private String vehicleKey;
	 
	 /**
	  * 发布车源所包含的服务 ,多个ID， 分割
	  */
	 private String services;
	 
	 
	 /**
	  * 过户费
	  */
	 private int transferFee;
	 
	 /**
	  * 车源描述
	  */
	 private String description;
	 /**
	  * 用户给车源设定的标签
	  */
	 private String sellingPoint;
	 /**
	  * 交强险到期时间：YYYY-MM
	  */
	 private String insuranceTime;
	 /**
	  * 年检到期时间：YYYY-MM
	  */
	 private String motTime;
	 /**
	  * 附加税
	  */
	 private int surtax;
	 
	 /**
	  * 行驶证
	  */
	 private int drivingLicense;
	 
	 /**
	  * 发票
	  */
	 private int invoice;
	 /**
	  * 保养证
	  */
	 private int maintenanceRecords;
	 
	 
	 /**
	  * 车架号VIN码
	  */
	 private String vin;
	 
	 
	 /**
	  * 发布车源时候的邮箱
	  */
	 private String email;

	 /**
	  * A null carRelease returns false with no change. When model info, colour, usage or transfer
	  * is absent, the matching fields keep earlier values, while the price, service and text
	  * values further down are copied even when null.
	  */
	 public boolean setCarReleaseRequest1(CarReleaseRequest1 carRelease) {
	     boolean ret = true;
	     if( carRelease == null )
	     {
	    	 ret = false;
	     }
	     else
	     {
	    	 if( carRelease.getSalerInfo() != null )
		    {
	    		 // The user id becomes text by string concatenation, so 42 becomes "42"; mobile
	    		 // and name also come from the seller info.
	    		 this.setSalerId(carRelease.getSalerInfo().getUserId()+"");
		    	 this.setMobile(carRelease.getSalerInfo().getMobile());
		    	 this.setName(carRelease.getSalerInfo().getName());
		    }
	     else if( carRelease.getSalesManPhone() != null  )
		    {
		    	 // Reached only when there is no seller info and the salesman phone is non-null;
		    	 // salerId is left as it was. If neither is present, mobile, name and salerId all
		    	 // stay unchanged.
		    	 this.setMobile(carRelease.getSalesManPhone());
		    	 this.setName(carRelease.getSalesManName());
		    	 // Logs the contact just copied, tagged with the class name.
		    	 Tools.debug("CarSourcePublishRequest", "mobile:"+this.mobile+",name:"+this.name);
		    }
	    	 
		 // Only five model values are taken; the brand info's descriptions have no field in this
		 // class.
		 if(carRelease.getSelBrandInfo() != null  )
		 {
			 this.setBrand(carRelease.getSelBrandInfo().getBrand());
			 this.setMakeCode(carRelease.getSelBrandInfo().getFamily_makecode());
			 this.setFamily(carRelease.getSelBrandInfo().getFamily());
			 this.setVehicleYear(carRelease.getSelBrandInfo().getVehicle_year());
			 this.setVehicleKey(carRelease.getSelBrandInfo().getVehicle_key());
		 }
		 
		 if( carRelease.getCarColor()  != null )
		 {
			 this.setColor(carRelease.getCarColor().id);
		 }
		 if( carRelease.getCarusage() != null )
		 {
			 this.setUsage(carRelease.getCarusage().getId());
		 }
		 
		 if( carRelease.getTransfer()  != null )
		 {
			 this.setTransfer(carRelease.getTransfer().getId());
		 }
		 this.setInnerColor(carRelease.getInnerColor());
		 this.setDistance(carRelease.getDistance());
		 this.setPrice(carRelease.getPrice());
		 this.setPriceType(carRelease.getPriceType());
		 this.setTransferFee(carRelease.getTransferFee());
		 
		 this.setServices(carRelease.getServices());
		 this.setVin(carRelease.getVin());
		 this.setSellingPoint(carRelease.getSellingPoint());
		 this.setDescription(carRelease.getDescription());
	     }
	     
		 return ret;
	}
	/**
	 * Copies the ten date and document values and returns true, or returns false without change on
	 * null. usetaxTime is set on its own, since this class has no road-toll field.
	 */
	public boolean setCarReleaseRequest2(CarReleaseRequest2 carRelease) {
        boolean ret = true;
        if( carRelease == null )
        {
       	 ret = false;
        }
        else
        {
        	this.setRegTime(carRelease.getRegTime());
        	this.setRegYear(carRelease.getRegYear());
        	this.setRegMonth(carRelease.getRegMonth());
        	this.setUsetaxTime(carRelease.getUsetaxTime());
        	this.setMotTime(carRelease.getMotTime());
        	this.setInsuranceTime(carRelease.getInsuranceTime());
        	this.setSurtax(carRelease.getSurtax());
	        this.setDrivingLicense(carRelease.getDrivingLicense());
	        this.setInvoice(carRelease.getInvoice());
	        this.setMaintenanceRecords(carRelease.getMaintenanceRecords());
        }
        
   	 return ret;
	}
	
	public String getRegYear() {
		return regYear;
	}

	public void setRegYear(String regYear) {
		this.regYear = regYear;
	}

	public String getRegMonth() {
		return regMonth;
	}

	public void setRegMonth(String regMonth) {
		this.regMonth = regMonth;
	}

	
	
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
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
	/**
	 * Spelled vehicleYear here; setCarReleaseRequest1 fills it from the brand info's vehicle year.
	 */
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
	public String getDescription()
	{
		return description;
	}
	 
	public void setDescription(String description)
	{
		this.description = description;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getVin() {
		return vin;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	public String getServices() {
		return services;
	}
	public void setServices(String services) {
		this.services = services;
	}
	public String getUsetaxTime() {
		return usetaxTime;
	}
	public void setUsetaxTime(String usetaxTime) {
		this.usetaxTime = usetaxTime;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public int getUsage() {
		return usage;
	}
	public void setUsage(int usage) {
		this.usage = usage;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public int getInnerColor() {
		return innerColor;
	}
	public void setInnerColor(int innerColor) {
		this.innerColor = innerColor;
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
	public int getInvoice() {
		return invoice;
	}
	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}
	public int getMaintenanceRecords() {
		return maintenanceRecords;
	}
	public void setMaintenanceRecords(int maintenanceRecords) {
		this.maintenanceRecords = maintenanceRecords;
	}
	public int getTransfer() {
		return transfer;
	}
	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}
	
	public int getPriceType() {
		return priceType;
	}
	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}
	public int getTransferFee() {
		return transferFee;
	}
	public void setTransferFee(int transferFee) {
		this.transferFee = transferFee;
	}
	public String getSalerId() {
		return salerId;
	}
	public void setSalerId(String salerId) {
		this.salerId = salerId;
	}
	public String getSellingPoint() {
		return sellingPoint;
	}
	public void setSellingPoint(String sellingPoint) {
		this.sellingPoint = sellingPoint;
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
}
