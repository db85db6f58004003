/*
 * Request header carrying a service number plus device and app details. init fills the device
 * fields from the context and the build info; the service number must be set separately through
 * setService.
 */
package com.evsabex.message.header;

import android.content.Context;
import android.os.Build;

import com.cydaza.dealer.AutoManager;
import com.hh.util.Tools;

/**
 * 请求报文头
 */
public class AutoRequestMessageHeader {
	/** 服务号 */
	private int service;
	/** 设备标识 */
	private String uuId;
	/** 应用版本 */
	private String appVersion;
	/** 系统版本 */
	private String osVersion;
	/** 机型 */
	private String model;

	/**
	 * 填写设备与应用信息
	 */
	public void init(Context context) {
		uuId = AutoManager.getUuUserId(context);
		appVersion = Tools.getAppVersionName(context);
		osVersion = "android " + Build.VERSION.RELEASE;
		model = Build.MODEL;
	}

	public void setService(int service) {
		this.service = service;
	}
}
