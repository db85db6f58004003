/*
 * Serializable response combining a salerList of caller-chosen type T with a services string and
 * the canAuth flag.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * 商家服务查询响应对象
 *
 */
public class GetDealerServicResult<T> implements Serializable {
	
	private T salerList;
	private String services; //业务权限
	
	/**
	 * A primitive boolean, so it reads false when the producer never sets it, which reports no
	 * authentication support.
	 */
	private boolean canAuth; //是否支持认证,true支持认证
	
	public String getServices() {
		return services;
	}
	public void setServices(String services) {
		this.services = services;
	}
	public T getSalerList() {
		return salerList;
	}
	public void setSalerList(T salerList) {
		this.salerList = salerList;
	}
	public boolean isCanAuth() {
		return canAuth;
	}
	public void setCanAuth(boolean canAuth) {
		this.canAuth = canAuth;
	}
	
}
