package com.cydaza.db;

/**
 * 汽车品牌图标：品牌及其图标图片数据。
 */
public class Data_CarIcon {
	private String brand;
	private byte[] icon;

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public byte[] getIcon() {
		return icon;
	}

	public void setIcon(byte[] icon) {
		this.icon = icon;
	}
}
