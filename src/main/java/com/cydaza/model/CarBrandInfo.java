/*
 * Holds one brand and car-series choice as seven strings. It is filled from a BrandBody or
 * FamilyBody response and copied into a SelCarBrandInfo. isEquals compares two choices field by
 * field. ToBase64String turns the object into Java-serialized bytes wrapped in Base64 text, and
 * InitByBase64String reads such text back into a new object, so a choice can travel as a plain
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

//品牌，车系信息
public class CarBrandInfo implements Serializable{
	String icon;//品牌图标
	String brand;//品牌名称
	String family;//车系名称
	String makecode;
	String vehicle;
	String desc;
	String makeDesc;
	
	
	/**
	 * True only when all seven fields match by String.equals; this object's fields must be
	 * non-null, since equals is called on them.
	 */
	public boolean isEquals(CarBrandInfo info){
		if(icon.equals(info.getIcon())&&brand.equals(info.getBrand())&&
				family.equals(info.getFamily())&&makecode.equals(info.getMakecode())&&
				vehicle.equals(info.getVehicle())&&desc.equals(info.getDesc())&&
				makeDesc.equals(info.getMakeDesc())){
			return true;
		}
		else return false;
	}
	
	/**
	 * Sets only icon and brand; family, makecode and the rest keep whatever they held before.
	 */
	public void setInfo(BrandBody body){
		icon = body.getImg();
		brand = body.getBrand();
	}
	
	/**
	 * A null body leaves every field unchanged.
	 */
	public void setInfo(FamilyBody body){
		if(body == null)
			return;
		icon = body.getImg();
		brand = body.getBrand();
		family = body.getFamily();
		makecode  =body.getMakeCode();
		vehicle = body.getVehicle();
		desc = body.getDesc();
		makeDesc = body.getMakeDesc();
	}
	
	/**
	 * Writes into the given object: makecode becomes the brand id, vehicle the kind and family the
	 * kind id; desc and makeDesc are not copied.
	 */
	public void set(SelCarBrandInfo selbrandinfo){
		selbrandinfo.setSelBrand(brand);
		selbrandinfo.setSelBrandId(makecode);
		selbrandinfo.setSelKind(vehicle);
		selbrandinfo.setSelKindId(family);
		selbrandinfo.setSelBrandIcon(icon);
	}
	
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getMakecode() {
		return makecode;
	}

	public void setMakecode(String makecode) {
		this.makecode = makecode;
	}

	public String getVehicle() {
		return vehicle;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMakeDesc() {
		return makeDesc;
	}

	public void setMakeDesc(String makeDesc) {
		this.makeDesc = makeDesc;
	}

	//把对象转换为base64字符串
	public final static String ToBase64String(CarBrandInfo carinfo){
		String outbase = null;
		
		try {
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	ObjectOutputStream oos = new ObjectOutputStream( baos );
        	oos.writeObject(carinfo);
        	// Base64 output is ASCII, so building the String with the default charset does not
        	// alter it.
        	outbase = new String(Base64.encodeBase64(baos.toByteArray()));
    	} catch (IOException e1) {
			// On a write failure the trace is printed and null is returned.
			e1.printStackTrace();
		}
		
		return outbase;
	}
	
	//通过传入base64字符串，初始化对象
	public final static CarBrandInfo InitByBase64String(String base64){
		
		try {
			// Input must be non-null text produced by ToBase64String; a stream holding another
			// class fails the cast below with an uncaught ClassCastException.
			byte[] base64Bytes = Base64.decodeBase64(base64.getBytes());
		    ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		    ObjectInputStream ois = new ObjectInputStream( bais );
			return (CarBrandInfo) ois.readObject();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a caught failure, so callers must handle null.
		return null;
	}
	
	
	
}
