/*
 * Holds three image URL strings, img_url, small_url and img_urls, as serializable properties whose
 * getters and setters store and return each value unchanged, null included.
 */
package com.cydaza.model;

import java.io.Serializable;

public class CarSendImageResult implements Serializable{
	private String img_url;
	private String small_url;
	private String img_urls;
	
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getSmall_url() {
		return small_url;
	}
	public void setSmall_url(String small_url) {
		this.small_url = small_url;
	}
	public String getImg_urls() {
		return img_urls;
	}
	public void setImg_urls(String img_urls) {
		this.img_urls = img_urls;
	}
}
