/*
 * Static store for two sets of request URLs, each with a base, post and pull address.
 * SetNetRequestUrl fills one set, and SetDebugNetRequestUrl fills the other, whose names end with
 * an underscore. All six start null, and nothing here chooses between the sets.
 */
package com.cydaza.dealer;

import android.text.TextUtils;

/**
 * 
 * 配置文件类
 *
 */
public class ConfigInfo {
	
	private static String Base_RequestUrl = null;
	private static String Post_RequestUrl = null;
	private static String Pull_RequestUrl = null;

	private static String Base_RequestUrl_ = null;
	private static String Post_RequestUrl_ = null;
	private static String Pull_RequestUrl_ = null;
	
	/**
	 * 设置请求路径
	 * 
	 * @param get_url
	 * @param post_url
	 * @param pull_url
	 */
	public static void SetNetRequestUrl(String get_url, String post_url,
			String pull_url) {
		// Empty or null arguments keep the current value, so SetNetRequestUrl("a", "", null)
		// changes only Base_RequestUrl.
		if (!TextUtils.isEmpty(get_url)){
			Base_RequestUrl = get_url;
		}
		if (!TextUtils.isEmpty(post_url)){
			Post_RequestUrl = post_url;
		}		
		if (!TextUtils.isEmpty(pull_url)){
			Pull_RequestUrl = pull_url;
		}		
	}

	/**
	 * 设置测试请求路径
	 * 
	 * @param get_url
	 * @param post_url
	 * @param pull_url
	 */
	public static void SetDebugNetRequestUrl(String get_url, String post_url,
			String pull_url) {
		// Uses the same skip-empty rule as SetNetRequestUrl, applied to the underscore set.
		if (!TextUtils.isEmpty(get_url)){
			Base_RequestUrl_ = get_url;
		}
		if (!TextUtils.isEmpty(post_url)){
			Post_RequestUrl_ = post_url;
		}		
		if (!TextUtils.isEmpty(pull_url)){
			Pull_RequestUrl_ = pull_url;
		}
	}
	
	/**
	 * Unlike the bulk setters, these single setters store any value, null or empty included, so
	 * they can clear an address.
	 */
	public static void setBase_RequestUrl(String base_RequestUrl) {
		Base_RequestUrl = base_RequestUrl;
	}
	public static void setPost_RequestUrl(String post_RequestUrl) {
		Post_RequestUrl = post_RequestUrl;
	}
	public static void setPull_RequestUrl(String pull_RequestUrl) {
		Pull_RequestUrl = pull_RequestUrl;
	}
	public static void setBase_RequestUrl_(String base_RequestUrl_) {
		Base_RequestUrl_ = base_RequestUrl_;
	}
	public static void setPost_RequestUrl_(String post_RequestUrl_) {
		Post_RequestUrl_ = post_RequestUrl_;
	}
	public static void setPull_RequestUrl_(String pull_RequestUrl_) {
		Pull_RequestUrl_ = pull_RequestUrl_;
	}
	
	public static String getBase_RequestUrl() {
		return Base_RequestUrl;
	}
	public static String getPost_RequestUrl() {
		return Post_RequestUrl;
	}
	public static String getPull_RequestUrl() {
		return Pull_RequestUrl;
	}
	public static String getBase_RequestUrl_() {
		return Base_RequestUrl_;
	}
	public static String getPost_RequestUrl_() {
		return Post_RequestUrl_;
	}
	public static String getPull_RequestUrl_() {
		return Pull_RequestUrl_;
	}
	
	
}
