/*
 * Holds one set of search selections, each kept as a code id and, for most of them, a display
 * text, along with a numeric id, a condition id and an order number. Values arrive through single
 * setters, the two setInfo overloads, setIdInfo, or by copying from an OrderModifyRequest.
 * isEquals decides whether two instances describe the same selection by comparing only the code-id
 * fields. ToBase64String and InitByBase64String turn an instance into Base64 text of its
 * Java-serialized form and back, so the whole object, display texts included, can be kept as one
 * string.
 */
package com.cydaza.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.apache.commons.codec.binary.Base64;

import android.text.TextUtils;

public class SubscriptionInfo implements Serializable {

	/**
	 * Defaults to the creation time in milliseconds, so two instances built in the same
	 * millisecond share an id. setId replaces it, and deserialization restores the stored value
	 * instead of taking a new time.
	 */
	private long id=System.currentTimeMillis();

	/**
	 * Filled from the request's order number in setInfo(OrderModifyRequest); isEquals does not
	 * compare it.
	 */
	private String sl;
	private String conditionID;
	/**
	 * The twelve fields ending in _Id, from here down to sel_CarEmissions_Id, are the only ones
	 * isEquals compares.
	 */
	private String sel_Province_Id;
	private String sel_City_Id;
	private String sel_CarBrand_Id;
	private String sel_CarModel_Id;
	private String sel_CarKind_Id;
	private String sel_CarDate_Id;
	private String sel_Car_Type_Id;

	private String sel_CarPrice_Id;
	private String sel_CarAge_Id;
	private String sel_CarMil_Id;
	private String sel_CarAmt_Id;
	private String sel_CarEmissions_Id;

	/**
	 * Display texts take no part in isEquals, so two instances with the same ids but different
	 * texts count as equal.
	 */
	private String sel_City;
	private String sel_CarBrand;
	private String sel_CarBrandName;
	private String sel_CarKind;
	private String sel_CarModel;
	private String sel_car_type;
	private String sel_CarPrice;
	private String sel_CarAge;
	private String sel_CarDate;
	private String sel_CarMil;
	private String sel_CarAmt;
	private String sel_CarEmissions;
	
	public String getConditionID() {
		return conditionID;
	}

	public void setConditionID(String conditionID) {
		this.conditionID = conditionID;
	}

	/**
	 * Parameters come in brand, kind, model, date order, which differs from the field declaration
	 * order, so arguments must follow this signature. All twelve id fields are overwritten, with
	 * null where null is passed.
	 */
	public void setIdInfo(String sel_Province_Id, String sel_City_Id,
			String sel_CarBrand_Id, String sel_CarKind_Id,
			String sel_CarModel_Id, String sel_CarDate_Id,
			String sel_Car_Type_Id, String sel_CarPrice_Id,
			String sel_CarAge_Id, String sel_CarMil_Id, String sel_CarAmt_Id,
			String sel_CarEmissions_Id) {
		this.sel_Province_Id = sel_Province_Id;
		this.sel_City_Id = sel_City_Id;
		this.sel_CarBrand_Id = sel_CarBrand_Id;
		this.sel_CarKind_Id = sel_CarKind_Id;
		this.sel_CarModel_Id = sel_CarModel_Id;
		this.sel_CarDate_Id = sel_CarDate_Id;
		this.sel_Car_Type_Id = sel_Car_Type_Id;
		this.sel_CarPrice_Id = sel_CarPrice_Id;
		this.sel_CarAge_Id = sel_CarAge_Id;
		this.sel_CarMil_Id = sel_CarMil_Id;
		this.sel_CarAmt_Id = sel_CarAmt_Id;
		this.sel_CarEmissions_Id = sel_CarEmissions_Id;
	}
	
	/**
	 * Sets only eight display texts; sel_CarBrandName, sel_CarKind, sel_CarModel and sel_CarDate
	 * keep their previous values and need their own setters. The parameter sel_Car_Type is stored
	 * in sel_car_type.
	 */
	public void setInfo(String sel_City, String sel_CarBrand,
			String sel_Car_Type, String sel_CarPrice, String sel_CarAge,
			String sel_CarMil, String sel_CarAmt, String sel_CarEmissions) {
		this.sel_City = sel_City;
		this.sel_CarBrand = sel_CarBrand;

		this.sel_car_type = sel_Car_Type;

		this.sel_CarPrice = sel_CarPrice;
		this.sel_CarAge = sel_CarAge;
		this.sel_CarMil = sel_CarMil;
		this.sel_CarAmt = sel_CarAmt;
		this.sel_CarEmissions = sel_CarEmissions;
	}
	
	public String getSel_CarBrandName() {
		return sel_CarBrandName;
	}

	public void setSel_CarBrandName(String sel_CarBrandName) {
		this.sel_CarBrandName = sel_CarBrandName;
	}

	public String getSel_CarKind() {
		return sel_CarKind;
	}

	public void setSel_CarKind(String sel_CarKind) {
		this.sel_CarKind = sel_CarKind;
	}

	public String getSel_CarDate() {
		return sel_CarDate;
	}

	public void setSel_CarDate(String sel_CarDate) {
		this.sel_CarDate = sel_CarDate;
	}

	public String getSel_CarModel() {
		return sel_CarModel;
	}

	public void setSel_CarModel(String sel_CarModel) {
		this.sel_CarModel = sel_CarModel;
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getSel_Province_Id() {
		return sel_Province_Id;
	}
	public void setSel_Province_Id(String sel_Province_Id) {
		this.sel_Province_Id = sel_Province_Id;
	}
	public String getSel_City_Id() {
		return sel_City_Id;
	}
	public void setSel_City_Id(String sel_City_Id) {
		this.sel_City_Id = sel_City_Id;
	}
	public String getSel_CarBrand_Id() {
		return sel_CarBrand_Id;
	}
	public void setSel_CarBrand_Id(String sel_CarBrand_Id) {
		this.sel_CarBrand_Id = sel_CarBrand_Id;
	}
	public String getSel_CarKind_Id() {
		return sel_CarKind_Id;
	}
	public void setSel_CarKind_Id(String sel_CarKind_Id) {
		this.sel_CarKind_Id = sel_CarKind_Id;
	}
	public String getSel_CarModel_Id() {
		return sel_CarModel_Id;
	}
	public void setSel_CarModel_Id(String sel_CarModel_Id) {
		this.sel_CarModel_Id = sel_CarModel_Id;
	}
	public String getSel_CarDate_Id() {
		return sel_CarDate_Id;
	}
	public void setSel_CarDate_Id(String sel_CarDate_Id) {
		this.sel_CarDate_Id = sel_CarDate_Id;
	}
	public String getSel_CarPrice_Id() {
		return sel_CarPrice_Id;
	}
	public void setSel_CarPrice_Id(String sel_CarPrice_Id) {
		this.sel_CarPrice_Id = sel_CarPrice_Id;
	}
	public String getSel_CarAge_Id() {
		return sel_CarAge_Id;
	}
	public void setSel_CarAge_Id(String sel_CarAge_Id) {
		this.sel_CarAge_Id = sel_CarAge_Id;
	}
	public String getSel_CarMil_Id() {
		return sel_CarMil_Id;
	}
	public void setSel_CarMil_Id(String sel_CarMil_Id) {
		this.sel_CarMil_Id = sel_CarMil_Id;
	}
	public String getSel_CarAmt_Id() {
		return sel_CarAmt_Id;
	}
	public void setSel_CarAmt_Id(String sel_CarAmt_Id) {
		this.sel_CarAmt_Id = sel_CarAmt_Id;
	}
	public String getSel_CarEmissions_Id() {
		return sel_CarEmissions_Id;
	}
	public void setSel_CarEmissions_Id(String sel_CarEmissions_Id) {
		this.sel_CarEmissions_Id = sel_CarEmissions_Id;
	}
	public String getSel_City() {
		return sel_City;
	}
	public void setSel_City(String sel_City) {
		this.sel_City = sel_City;
	}
	public String getSel_CarBrand() {
		return sel_CarBrand;
	}
	public void setSel_CarBrand(String sel_CarBrand) {
		this.sel_CarBrand = sel_CarBrand;
	}
	public String getSel_car_type() {
		return sel_car_type;
	}
	public void setSel_car_type(String sel_car_type) {
		this.sel_car_type = sel_car_type;
	}
	public String getSel_CarPrice() {
		return sel_CarPrice;
	}
	public String getSel_Car_Type_Id() {
		return sel_Car_Type_Id;
	}

	public void setSel_Car_Type_Id(String sel_Car_Type_Id) {
		this.sel_Car_Type_Id = sel_Car_Type_Id;
	}
	public void setSel_CarPrice(String sel_CarPrice) {
		this.sel_CarPrice = sel_CarPrice;
	}
	public String getSel_CarAge() {
		return sel_CarAge;
	}
	public void setSel_CarAge(String sel_CarAge) {
		this.sel_CarAge = sel_CarAge;
	}
	public String getSel_CarMil() {
		return sel_CarMil;
	}
	public void setSel_CarMil(String sel_CarMil) {
		this.sel_CarMil = sel_CarMil;
	}
	public String getSel_CarAmt() {
		return sel_CarAmt;
	}
	public void setSel_CarAmt(String sel_CarAmt) {
		this.sel_CarAmt = sel_CarAmt;
	}
	public String getSel_CarEmissions() {
		return sel_CarEmissions;
	}
	public void setSel_CarEmissions(String sel_CarEmissions) {
		this.sel_CarEmissions = sel_CarEmissions;
	}
	
	
	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	/**
	 * TextUtils.equals counts two nulls as equal but null and "" as different. For example, two
	 * instances that both have province id "1" and every other id unset give true, while a null
	 * argument gives false. The id, conditionID and sl fields are ignored.
	 */
	public boolean isEquals(SubscriptionInfo sinfo) {
		boolean result = false;
		if(sinfo!=null){
			result = TextUtils.equals(sel_Province_Id, sinfo.sel_Province_Id) 
					&& 	   TextUtils.equals(sel_City_Id, sinfo.sel_City_Id) 
					&& 	   TextUtils.equals(sel_CarBrand_Id, sinfo.sel_CarBrand_Id) 
					&& 	   TextUtils.equals(sel_CarKind_Id, sinfo.sel_CarKind_Id) 
					&& 	   TextUtils.equals(sel_CarModel_Id, sinfo.sel_CarModel_Id) 
					&& 	   TextUtils.equals(sel_CarDate_Id, sinfo.sel_CarDate_Id) 
					&& 	   TextUtils.equals(sel_Car_Type_Id, sinfo.sel_Car_Type_Id) 
					&& 	   TextUtils.equals(sel_CarPrice_Id, sinfo.sel_CarPrice_Id) 
					&& 	   TextUtils.equals(sel_CarAge_Id, sinfo.sel_CarAge_Id) 
					&& 	   TextUtils.equals(sel_CarMil_Id, sinfo.sel_CarMil_Id) 
					&& 	   TextUtils.equals(sel_CarAmt_Id, sinfo.sel_CarAmt_Id) 
					&& 	   TextUtils.equals(sel_CarEmissions_Id, sinfo.sel_CarEmissions_Id);
		}
		return result;
	}
	
	/**
	 * Serializes the instance with ObjectOutputStream into memory and Base64-encodes the bytes.
	 * Base64 output is plain ASCII, so building the String with the default charset does not
	 * change it. Returns null if writing throws IOException. A null argument still yields a
	 * string, and that string decodes back to null.
	 */
	public static final String ToBase64String(SubscriptionInfo subinfo){
		String s = null;
		try {   
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		    ObjectOutputStream oos = new ObjectOutputStream(baos);   
		    oos.writeObject(subinfo);   
		    s = new String(Base64.encodeBase64(baos.toByteArray())); 
		} catch (IOException e) {   
		    e.printStackTrace();  
		}
		return s;
	}
	
	/**
	 * Reverses ToBase64String. Each caught exception is printed and the method returns null. A
	 * null argument throws NullPointerException at getBytes, and a stream holding an object of
	 * another type throws ClassCastException; neither exception is caught here.
	 */
	public static final SubscriptionInfo InitByBase64String(String base64){
		try {   
		    byte[] base64Bytes = Base64.decodeBase64(base64.getBytes());   
		    ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);   
		    ObjectInputStream ois = new ObjectInputStream(bais);   
		    return (SubscriptionInfo)ois.readObject();   
		}catch (OptionalDataException e) {   
			e.printStackTrace();  
		}catch (ClassNotFoundException e) {   
		    e.printStackTrace();  
		}catch (IOException e) {   
		    e.printStackTrace();  
		}   
		return null;
	}

	/**
	 * Getter names do not match field names: getFamily goes to sel_CarKind_Id, getMakecode to
	 * sel_CarBrand_Id, getTransmission to sel_CarAmt_Id, getZoneID to sel_City_Id and
	 * getDisplacement to sel_CarEmissions_Id. sel_CarBrand takes getBrand while sel_CarBrandName
	 * takes getMakecodeName. Fields not assigned here keep their values: id, sel_City,
	 * sel_car_type, sel_CarPrice, sel_CarAge, sel_CarMil, sel_CarAmt and sel_CarEmissions. A null
	 * request changes nothing.
	 */
	public void setInfo(OrderModifyRequest requset) {
		if(requset!=null){
			this.conditionID = requset.getConditionID();
			this.sel_CarAge_Id = requset.getAge();
			this.sel_CarBrand = requset.getBrand();
			this.sel_CarEmissions_Id= requset.getDisplacement();
			this.sel_CarKind_Id = requset.getFamily();
			this.sel_CarKind = requset.getFamilyName();
			this.sel_CarBrand_Id = requset.getMakecode();
			this.sel_CarBrandName = requset.getMakecodeName();
			this.sel_CarMil_Id = requset.getMileage();
			this.sel_Car_Type_Id = requset.getVcType();
			this.sel_CarPrice_Id = requset.getPrice();
			this.sel_Province_Id = requset.getProvinceID();
			this.sel_CarAmt_Id = requset.getTransmission();
			this.sel_CarModel_Id = requset.getVehicleKey();
			this.sel_CarModel = requset.getVehicleKeyName();
			this.sel_CarDate_Id = requset.getVehicleYear();
			this.sel_CarDate = requset.getVehicleYearName();
			this.sel_City_Id = requset.getZoneID();
			this.sl = requset.getOrderNum();
		}
	}
}
