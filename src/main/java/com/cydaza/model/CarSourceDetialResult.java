/*
 * Holds one car listing's details and converts them to and from two release request objects.
 * CarReleaseRequest1 carries seller contact, model, colour, usage, transfer, price and service
 * data; CarReleaseRequest2 carries registration, tax, inspection and insurance dates plus document
 * flags. Each set method copies a request into the fields, or returns false without change when
 * given null, and each get method builds a fresh request from the current fields. Two pairs of
 * fields are kept equal by their setters: salerId with userId, and usetaxTime with roadtollTime.
 * Identifiers, location, rank, pictures and email take part in neither conversion and change only
 * through their own setters.
 */
package com.cydaza.model;

import com.cydaza.dealer.CarColor;
import com.cydaza.dealer.view.ReleaseCarView;

import java.io.Serializable;

/**
 * 车源信息
 */
public class CarSourceDetialResult  implements Serializable {
	 /**
	  * 车源ID
	  */
	 private long id;
	 /**
	  * AD_ID
	  */
	 private long adID;
	 /**
	  * 品牌编码
	  */
	 private String makeCode;
	 
	 
	 /**
	  * 品牌
	  */
	 private String brand;
     /**
      * 品牌描述
      */
     private String makeDesc;
	 /**
	  * 车系
	  */
	 private String family;
	 /**
	  * 车系描述
	  */
	 private String familyDesc;
	 /**
	  * 年款
	  */
	 private String vehileYear;
	 /**
	  * 年份描述
	  */
	 private String yearDesc;
	 /**
	  * 车型代码
	  */
	 private String vehicleKey;
	 /**
	  * 车型描述
	  */
	 private String vehicleDesc;
	 /**
      * 上牌时间：格式”YYYY-MM”
      */
	 private String regTime;
     /**
      * Registration year and month, stored apart from regTime; nothing here derives one from the
      * other, so each is copied on its own in the second request conversion.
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
	  * 图片小图
	  */
	 private String smallPicUrl;
	 /**
	  * 图片地址
	  */
	 private String pictureUrls;
	 
	 /**
	  * 年检到期时间：YYYY-MM
	  */
	 private String motTime;
	 
	 /**
	  * 交强险到期时间：YYYY-MM
	  */
	 private String insuranceTime;
	 
	 /**
	  * 车源描述
	  */
	 private String description;
	 /**
	  * 用户给车源设定的标签
	  */
	 private String sellingPoint;
	 
	 /**
	  * Copied by neither request conversion; set and read only through its own accessor pair.
	  */
	 private String email;
	 /**
	  * 车架号VIN码
	  */
	 private String vin;
	 
     /**
	  * 发布车源所包含的服务 ,多个ID， 分割
	  */
	 private String services;
	 
	 
	 /**
	  * 更加注册时间读取的城市ID
	  */
	 private String provinceId;
	 
	 /**
	  * 更加注册时间读取的城市ID
	  */
	 private String zoneId;
	 /**
      * 车辆级别ID
      */
     private int rank;
	 
	 /**
	  * 过户车
	  */
	 private int transfer;
	 
	  /**
	    * 车辆颜色ID
	    */
	 private int color;
	 
	
	 
	 /**
	  * 车辆内饰颜色ID
	  */
	 private int innerColor;
	 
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
	  * 车辆用途ID
	  */
	 private int usage;
	 
	 /**
	  * 过户费
	  */
	 private int transferFee;
	 
	 /**
	  * 过路费时间日期格式：”YYYY-MM”
	  */
	 private String usetaxTime;
	 /**
	  * Paired with usetaxTime: setUsetaxTime and setRoadtollTime each write both fields, so after
	  * either setter runs the two hold the same value.
	  */
	 private String roadtollTime;
	 
	 /**
	  * 是否可议价
	  */
	 private int priceType;
	 
	 /**
	  * 经理
	  */
	 private int salerId;
	 /**
	  * 用户
	  */
	 private int userId;
	 /**
      * 联系电话
      */
     private String mobile;
     
     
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

	/**
	 * Copies seller, model, colour, usage, transfer, price and service values from carRelease and
	 * returns true; a null carRelease returns false and leaves every field unchanged. The model
	 * descriptions (makeDesc, familyDesc, yearDesc, vehicleDesc) are not read here, so they keep
	 * earlier values even though getCarReleaseRequest1 sends them.
	 */
	public boolean setCarReleaseRequest1(CarReleaseRequest1 carRelease) {
	     boolean ret = true;
	     if( carRelease == null )
	     {
	    	 ret = false;
	     }
	     else
	     {
	    	 // With seller info, the id goes through setSalerId, which also sets userId, after the
	    	 // cast to int; without it only mobile changes, taken from salesManPhone, and salerId
	    	 // keeps its old value.
	    	 if( carRelease.getSalerInfo() != null )
		    {
	    		 this.setSalerId((int)carRelease.getSalerInfo().getUserId());
		    	 this.setMobile(carRelease.getSalerInfo().getMobile());
		    }
	     else
	     {
	    	 this.setMobile(carRelease.getSalesManPhone());
	     }
	    	 
		 // Brand info is optional; when it is absent, all five model fields keep their previous
		 // values.
		 if(carRelease.getSelBrandInfo() != null  )
		 {
			 this.setBrand(carRelease.getSelBrandInfo().getBrand());
			 this.setMakeCode(carRelease.getSelBrandInfo().getFamily_makecode());
			 this.setFamily(carRelease.getSelBrandInfo().getFamily());
			 this.setVehileYear(carRelease.getSelBrandInfo().getVehicle_year());
			 this.setVehicleKey(carRelease.getSelBrandInfo().getVehicle_key());
		 }
		 
		 // Colour, usage and transfer arrive as objects that may be null; only a present object
		 // overwrites the int id, so a missing one leaves the earlier id, 0 on a new instance.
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
		 // These values are copied with no null check, so a null distance or price in the request
		 // replaces the stored text.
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
     * 仅仅赋值需要更新修改的内容
     */
	public CarReleaseRequest1 getCarReleaseRequest1( )
	{
		// A positive salerId becomes a SalerInfo holding only the user id; zero or negative sends
		// mobile as salesManPhone instead. Example: salerId 0 with mobile set attaches no
		// SalerInfo, and salesManPhone equals mobile.
		CarReleaseRequest1 carRelease = new CarReleaseRequest1();
		if( salerId > 0 )
		{
			SalerInfo saler = new SalerInfo();
			saler.setUserId(salerId);
			carRelease.salerInfo = saler;
		}
		else
		{
			carRelease.salesManPhone = mobile;
		}
		 
		 
		 // Brand info is built on every call, even when every model field is null, and includes
		 // the four descriptions that setCarReleaseRequest1 never reads back.
		 SelectCarBrandInfo brandinfo = new SelectCarBrandInfo();
		 brandinfo.setBrand(brand);
		 brandinfo.setFamily_makeDesc(makeDesc);
		 brandinfo.setFamily_makecode(makeCode);
		 brandinfo.setFamily_desc(familyDesc);
		 brandinfo.setFamily(family);
		 brandinfo.setVehicle_year(vehileYear);
		 brandinfo.setVehicle_key(vehicleKey);
		 brandinfo.setYear_desc(yearDesc);
		 brandinfo.setVehicle_desc(vehicleDesc);
		 carRelease.selBrandInfo = brandinfo;
		
		 // The stored int ids are turned back into colour, usage and transfer objects through
		 // static lookups by id.
		 carRelease.carColor = CarColor.getCarColor(color);
		
		 carRelease.carusage = ReleaseCarView.CarItemInfo.getCarUsage(usage);
		
		 carRelease.transfer = ReleaseCarView.CarItemInfo.getCarTransfer(transfer);
		 
		 carRelease.innerColor = innerColor;
		 carRelease.distance = distance;
		 carRelease.price = price;
		 carRelease.priceType = priceType;
		 carRelease.transferFee = transferFee;
		
		 carRelease.services = services;
		 // 服务中包含ID 13 时标记为保障车
		 if( services != null && services.indexOf("13") > -1 )
		 {
			 // indexOf matches a substring, not a whole ID: services "2,13" gives guarantee 1, and
			 // so does "5,130"; null or "2,3" gives 0.
			 carRelease.guarantee = 1;
		 }
		 else
		{
			carRelease.guarantee = 0;
		}
		 carRelease.vin = vin;
		 carRelease.sellingPoint = sellingPoint;
		 carRelease.description = description;
		 
		 return carRelease;
	}
	/**
     * 仅仅赋值需要更新修改的内容
	 */
	public boolean setCarReleaseRequest2(CarReleaseRequest2 carRelease) {
        // Copies the ten date and document values and returns true, or returns false and changes
        // nothing on null. Going through setUsetaxTime also overwrites roadtollTime.
        boolean ret = true;
        if( carRelease == null )
        {
       	 ret = false;
        }
        else
        {
        	this.setRegMonth(carRelease.getRegMonth());
	    	this.setRegYear(carRelease.getRegYear());
        	this.setRegTime(carRelease.getRegTime());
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
	/**
     * 仅仅赋值需要更新修改的内容
	 */
	public CarReleaseRequest2 getCarReleaseRequest2( )
	{
		// Fills the same ten values that setCarReleaseRequest2 reads; roadtollTime needs no slot
		// of its own, as its setters keep it equal to usetaxTime.
		CarReleaseRequest2 carRelease = new CarReleaseRequest2();
		carRelease.regYear = regYear;
		carRelease.regMonth = regMonth;
		carRelease.regTime = regTime;
        carRelease.usetaxTime = usetaxTime;
		carRelease.motTime = motTime;
        carRelease.insuranceTime = insuranceTime;
        carRelease.surtax = surtax;
        carRelease.drivingLicense = drivingLicense;
        carRelease.invoice = invoice;
        carRelease.maintenanceRecords = maintenanceRecords;
		
		
		
		return carRelease;
	}
    public String getRoadtollTime() {
        return roadtollTime;
    }
    /**
     * Also overwrites usetaxTime, so the last call to either of the two setters decides both
     * fields.
     */
    public void setRoadtollTime(String roadtollTime) {
        this.roadtollTime = roadtollTime;
        this.usetaxTime = roadtollTime;
    }
	public int getUserId() {
		return userId;
	}
	/**
	 * Also sets salerId, so a positive userId makes getCarReleaseRequest1 send a SalerInfo rather
	 * than the mobile number; for example, setUserId(7) leads to a SalerInfo with user id 7.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
		this.salerId = userId;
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
	/**
	 * A comma-separated list of IDs; getCarReleaseRequest1 derives the guarantee flag from it.
	 */
	public String getServices() {
		return services;
	}
	public void setServices(String services) {
		this.services = services;
	}
	public String getUsetaxTime() {
        return usetaxTime;
    }
    /**
     * Also sets roadtollTime; setCarReleaseRequest2 writes the tax date through here.
     */
    public void setUsetaxTime(String usetaxTime) {
        this.usetaxTime = usetaxTime;
        this.roadtollTime = usetaxTime;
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
	public int getSalerId() {
		return salerId;
	}
	/**
	 * Also sets userId; setCarReleaseRequest1 calls this with the seller's id.
	 */
	public void setSalerId(int salerId) {
		this.salerId = salerId;
		this.userId = salerId;
	}
	public String getSellingPoint() {
		return sellingPoint;
	}
	public void setSellingPoint(String sellingPoint) {
		this.sellingPoint = sellingPoint;
	}
	public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public long getAdID() {
        return adID;
    }
    public void setAdID(long adID) {
        this.adID = adID;
    }
   
	public String getMakeDesc() {
		return makeDesc;
	}
	public void setMakeDesc(String makeDesc) {
		this.makeDesc = makeDesc;
	}
	public String getFamilyDesc() {
		return familyDesc;
	}
	public void setFamilyDesc(String familyDesc) {
		this.familyDesc = familyDesc;
	}
	
	public String getYearDesc() {
		return yearDesc;
	}
	public void setYearDesc(String yearDesc) {
		this.yearDesc = yearDesc;
	}
	public String getVehicleDesc() {
		return vehicleDesc;
	}
	public void setVehicleDesc(String vehicleDesc) {
		this.vehicleDesc = vehicleDesc;
	}
	 public String getMobile() {
		return mobile;
	}
	/**
	 * Sent as salesManPhone by getCarReleaseRequest1 only when salerId is not positive.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getVehileYear() {
		return vehileYear;
	}
	public void setVehileYear(String vehileYear) {
		this.vehileYear = vehileYear;
	}
}
