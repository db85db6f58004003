/*
 * Holds registration, tax, inspection and insurance dates as Strings and document fields as ints,
 * in public fields that callers assign directly. The getters only read the fields back.
 */
package com.cydaza.model;

public class CarReleaseRequest2 {
	public String regTime;			//上牌时间
	public String usetaxTime;		//缴税时间
	public String motTime;			//年检到期时间
	public String insuranceTime;	//保险到期时间
	public int surtax;				//正税  0正税  1 假税
	public int drivingLicense;		//行驶证
	public int invoice;				//发票
	public int maintenanceRecords;	//保养记录
	/**
	 * regYear and regMonth are stored apart from regTime, and nothing here combines them or checks
	 * them against each other.
	 */
	public String regYear;			//上牌年
	public String regMonth;			//上牌月
	public int spdate;
	public String getRegTime() {
		return regTime;
	}
	public String getUsetaxTime() {
		return usetaxTime;
	}
	public String getMotTime() {
		return motTime;
	}
	public String getInsuranceTime() {
		return insuranceTime;
	}
	public int getSurtax() {
		return surtax;
	}
	public int getDrivingLicense() {
		return drivingLicense;
	}
	public int getInvoice() {
		return invoice;
	}
	public int getMaintenanceRecords() {
		return maintenanceRecords;
	}
	public String getRegYear() {
		return regYear;
	}
	public String getRegMonth() {
		return regMonth;
	}
	
}
