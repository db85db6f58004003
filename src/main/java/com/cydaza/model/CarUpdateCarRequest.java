/*
 * Carries the fields sent to edit an existing car listing, all held as strings except the int
 * rank, and merges them from two sources. fillByDetailResult copies each field from a
 * CarMyCarDetailResult only where this request's own value is null or empty, so values already set
 * survive. setByPublishRequest overwrites a fixed subset from a CarSourcePublishRequest without
 * any check. Calling setByPublishRequest first and fillByDetailResult second keeps the publish
 * values and fills the remaining gaps from the detail. The reverse order lets the publish values,
 * nulls included, win for every field in that subset.
 */
package com.cydaza.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 修改车信息的Request
 */

public class CarUpdateCarRequest implements Serializable {
	/**
	 * 车辆id
	 */
	private String id;
	/**
	 * Taken from the detail result's getAdID only when empty; setByPublishRequest never touches
	 * it, so it keeps whatever the detail or setAdID gave it.
	 */
	private String adID;
	/**
	 * 省份id
	 */
	private String provinceId;
	/**
	 * 城市id
	 */
	private String zoneId;
	/**
	 * 品牌代码
	 */
	private String makeCode;
	/**
	 * 车款
	 */
	private String family;
	/**
	 * 年份
	 */
	private String vehicleYear;
	/**
	 * 车型
	 */
	private String vehicleKey;
	/**
	 * 上牌时间
	 */
	private String regTime;
	/**
	 * 里程
	 */
	private String distance;
	/**
	 * 价格
	 */
	private String price;
	/**
	 * 小图地址
	 */
	private String smallPicUrl;
	/**
	 * 所有图片地址，多个用,分割
	 */
	private String pictureUrls;
	/**
	 * 使用性质
	 */
	private String usage;
	/**
	 * 车颜色
	 */
	private String color;
	/**
	 * 内饰颜色
	 */
	private String innerColor;
	/**
	 * 路桥费有效期
	 */
	private String roadtollTime;
	/**
	 * 购置税证
	 */
	private String usetaxTime;
	/**
	 * 年检有效期
	 */
	private String motTime;
	/**
	 * 保险到期
	 */
	private String insuranceTime;
	/**
	 * 有无附加税
	 */
	private String surtax;
	/**
	 * 行驶证
	 */
	private String drivingLicense;
	/**
	 * 发票
	 */
	private String invoice;
	/**
	 * 保养记录
	 */
	private String maintenanceRecords;
	/**
	 * 描述
	 */
	private String description;
	/**
	 * 手机号码
	 */
	private String mobile;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 是否需要邮箱(1是0否)
	 */
	private String email;
	/**
	 * 转移登记地址
	 */
	private String transfer;
	/**
	 * 增值服务(不上架-1/精品车200)
	 */
	private String services;
	/**
	 * 车牌号
	 */
	private String vin;
	/**
	 * 价格类型(0一口价/1可议价)
	 */
	private String priceType;
	/**
	 * Primitive, so it starts at 0 and has no empty state; both fill methods assign it
	 * unconditionally, replacing any value set through setRank.
	 */
	private int rank;

	/**
	 * A null result leaves every field unchanged. Each field is checked with TextUtils.isEmpty,
	 * which is true for null and for a zero-length string, so only missing values are taken from
	 * the result. With price "" and a result price of "12.5", price becomes "12.5"; a price
	 * already "10" stays "10". Whitespace-only strings count as set and are kept, and email is
	 * never filled here.
	 */
	public void fillByDetailResult(CarMyCarDetailResult result) {
		if (null != result) {
			if (TextUtils.isEmpty(id)) {
				id = result.getId();
			}
			if (TextUtils.isEmpty(adID)) {
				adID = result.getAdID();
			}
			if (TextUtils.isEmpty(provinceId)) {
				provinceId = result.getProvinceId();
			}
			if (TextUtils.isEmpty(zoneId)) {
				zoneId = result.getZoneId();
			}
			if (TextUtils.isEmpty(makeCode)) {
				makeCode = result.getMakeCode();
			}
			if (TextUtils.isEmpty(family)) {
				family = result.getFamily();
			}
			// The model and year come from the detail's getRb_vehicleType and getRb_year, whose
			// names differ from the request fields vehicleKey and vehicleYear they fill.
			if (TextUtils.isEmpty(vehicleKey)) {
				vehicleKey = result.getRb_vehicleType();
			}
			if (TextUtils.isEmpty(vehicleYear)) {
				vehicleYear = result.getRb_year();
			}
			
			if (TextUtils.isEmpty(regTime)) {
				regTime = result.getRegTime();
			}
			
			if (TextUtils.isEmpty(distance)) {
				distance = result.getDistance();
			}
			
			if (TextUtils.isEmpty(price)) {
				price = result.getPrice();
			}
			
			if (TextUtils.isEmpty(smallPicUrl)) {
				smallPicUrl = result.getSmallPicUrl();
			}
			
			if (TextUtils.isEmpty(pictureUrls)) {
				pictureUrls = result.getPictureUrls();
			}
			
			if (TextUtils.isEmpty(usage)) {
				usage = result.getUsage();
			}
			
			if (TextUtils.isEmpty(color)) {
				color = result.getColor();
			}
			
			if (TextUtils.isEmpty(innerColor)) {
				innerColor = result.getInnerColor();
			}
			
			if (TextUtils.isEmpty(roadtollTime)) {
				roadtollTime = result.getRoadtollTime();
			}
			
			if (TextUtils.isEmpty(usetaxTime)) {
				usetaxTime = result.getUsetaxTime();
			}
			
			if (TextUtils.isEmpty(motTime)) {
				motTime = result.getMotTime();
			}
			
			if (TextUtils.isEmpty(insuranceTime)) {
				insuranceTime = result.getInsuranceTime();
			}
			
			if (TextUtils.isEmpty(surtax)) {
				surtax = result.getSurtax();
			}
			
			if (TextUtils.isEmpty(drivingLicense)) {
				drivingLicense = result.getDrivingLicense();
			}
			
			if (TextUtils.isEmpty(invoice)) {
				invoice = result.getInvoice();
			}
			
			if (TextUtils.isEmpty(maintenanceRecords)) {
				maintenanceRecords = result.getMaintenanceRecords();
			}
			
			if (TextUtils.isEmpty(description)) {
				description = result.getDescription();
			}
			
			if (TextUtils.isEmpty(mobile)) {
				mobile = result.getMobile();
			}
			
			if (TextUtils.isEmpty(name)) {
				name = result.getName();
			}
			
			if (TextUtils.isEmpty(vin)) {
				vin = result.getVin();
			}
			
			if (TextUtils.isEmpty(transfer)) {
				transfer = result.getTransfer();
			}
			
			if (TextUtils.isEmpty(services)) {
				services = result.getServices();
			}
			
			if (TextUtils.isEmpty(priceType)) {
				priceType = result.getPriceType();
			}
			// Unlike every field above, rank has no empty check and is always replaced by the
			// result's value.
			rank = result.getRank();
		}
		
	}

	/**
	 * A null pr changes nothing; otherwise the fields below are overwritten with no empty check,
	 * nulls included. Fields such as id, adID, usage, the colours, the tax and document flags,
	 * contact details, transfer and priceType are left as they were. Those can only come from
	 * fillByDetailResult or their setters.
	 */
	public void setByPublishRequest(CarSourcePublishRequest pr) {
		if (null != pr) {
			provinceId = pr.getProvinceId();
			zoneId = pr.getZoneId();
			makeCode = pr.getMakeCode();
			family = pr.getFamily();
			vehicleYear = pr.getVehicleYear();
			vehicleKey = pr.getVehicleKey();
			regTime = pr.getRegTime();
			distance = pr.getDistance();
			price = pr.getPrice();
			smallPicUrl = pr.getSmallPicUrl();
			pictureUrls = pr.getPictureUrls();
			usetaxTime = pr.getUsetaxTime();
			motTime = pr.getMotTime();
			insuranceTime = pr.getInsuranceTime();
			description = pr.getDescription();
			// Besides setEmail, this is the only place that sets email; per the field comment it
			// holds a 1 or 0 flag as a string, not an address.
			email = pr.getEmail();
			vin = pr.getVin();
			services = pr.getServices();
			rank = pr.getRank();
		}		
	}
	
	public String getUsetaxTime() {
		return usetaxTime;
	}


	public void setUsetaxTime(String usetaxTime) {
		this.usetaxTime = usetaxTime;
	}


	/**
	 * Reflects the last fill call, since either fill method resets rank after any setRank.
	 */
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


	/**
	 * Returns the single comma-separated string as stored, so two pictures come back as one value
	 * such as "a.jpg,b.jpg"; splitting is left to the caller.
	 */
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


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public String getTransfer() {
		return transfer;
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


	/**
	 * String flag, 0 for a fixed price and 1 for negotiable per the field comment.
	 * setByPublishRequest does not set it, so it comes from the detail result or setPriceType.
	 */
	public String getPriceType() {
		return priceType;
	}


	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}


	/**
	 * id is filled from the detail result only when empty, and setByPublishRequest never sets it,
	 * so a value from setId survives both fill methods.
	 */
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


	public String getRoadtollTime() {
		return roadtollTime;
	}


	public void setRoadtollTime(String roadtollTime) {
		this.roadtollTime = roadtollTime;
	}


	/**
	 * Set by both paths: overwritten by setByPublishRequest, filled only when empty by
	 * fillByDetailResult.
	 */
	public String getVin() {
		return vin;
	}


	public void setVin(String vin) {
		this.vin = vin;
	}

	
}
