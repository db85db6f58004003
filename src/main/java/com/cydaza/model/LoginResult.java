/*
 * Holds the fields of a login response and turns the whole object into a Base64 string and back.
 * toBase64String runs standard Java serialization over this instance and Base64-encodes the bytes;
 * InitByBase64String reverses both steps to build a new instance. Every field is a primitive or a
 * String and none is transient, so all of them survive the round trip.
 */
package com.cydaza.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import org.apache.commons.codec.binary.Base64;

/**
 * 登录结果 (7016); SysState 以 Base64 保存
 */
public class LoginResult implements Serializable {

	private String content;
	private long userId;
	private long salesId;
	private String accountId;
	private String currentAccount;
	private String pa;
	private String uniPhone;
	private String blong;
	private String shopName;
	private String name;
	private String role;
	private String logo;
	private String picture;
	private String authority;
	private int dealerLevel;
	private int dealer_type;
	private int uploadVehicle;
	private int use_oldversion;
	private int guarantee;
	private int zoneId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getSalesId() {
		return salesId;
	}

	public void setSalesId(long salesId) {
		this.salesId = salesId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getCurrentAccount() {
		return currentAccount;
	}

	public void setCurrentAccount(String currentAccount) {
		this.currentAccount = currentAccount;
	}

	public String getPa() {
		return pa;
	}

	public void setPa(String pa) {
		this.pa = pa;
	}

	public String getUniPhone() {
		return uniPhone;
	}

	public void setUniPhone(String uniPhone) {
		this.uniPhone = uniPhone;
	}

	public String getBlong() {
		return blong;
	}

	public void setBlong(String blong) {
		this.blong = blong;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRole() {
		return role;
	}

	public String getLogo() {
		return logo;
	}

	public String getPicture() {
		return picture;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public int getDealerLevel() {
		return dealerLevel;
	}

	public void setDealerLevel(int dealerLevel) {
		this.dealerLevel = dealerLevel;
	}

	public int getDealer_type() {
		return dealer_type;
	}

	public void setDealer_type(int dealer_type) {
		this.dealer_type = dealer_type;
	}

	public int getUploadVehicle() {
		return uploadVehicle;
	}

	public void setUploadVehicle(int uploadVehicle) {
		this.uploadVehicle = uploadVehicle;
	}

	public int getUse_oldversion() {
		return use_oldversion;
	}

	public int getGuarantee() {
		return guarantee;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	//把对象转换为base64字符串
	public String toBase64String() {
		// Stays null if writing fails, so callers get null rather than an exception once the stack
		// trace is printed.
		String s = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			// The encoded bytes are all Base64 characters, which are ASCII, so building a String
			// with the platform default charset keeps them intact; every three input bytes become
			// four characters.
			s = new String(Base64.encodeBase64(baos.toByteArray()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return s;
	}

	//通过传入base64字符串，初始化对象
	public static LoginResult InitByBase64String(String base64) {
		try {
			// base64 must not be null, since getBytes is called on it directly; the decoded bytes
			// are then read back as one serialized object.
			byte[] base64Bytes = Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream ois = new ObjectInputStream(bais);
			// The cast assumes the stream holds a LoginResult; a different class would raise
			// ClassCastException, which is not among the caught exceptions.
			return (LoginResult) ois.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a caught ClassNotFoundException or IOException, so null means the
		// string could not be turned back into an object.
		return null;
	}

}
