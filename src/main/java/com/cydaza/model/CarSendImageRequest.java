/*
 * Carries the image string plus an int type that can be set but not read back here.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 上传图片请求; img 为 Base64
 */
public class CarSendImageRequest implements Serializable {

	private String img;
	private int type;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setType(int type) {
		this.type = type;
	}

}
