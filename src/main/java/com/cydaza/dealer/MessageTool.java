package com.cydaza.dealer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

import com.evsabex.auto.util.HttpUtil;

/**
 * 向服务器发送报文，返回服务器的原始应答（Base64），网络失败时返回null
 */
public class MessageTool {

	/**
	 * GET 到默认请求地址
	 */
	public static String SendMessageToServer(String data) {
		return HttpUtil.queryStringForGet(HttpUtil.getUrl(data));
	}

	/**
	 * GET 到指定地址
	 */
	public static String SendMessageToServer(String url, String data) {
		return HttpUtil.queryStringForGet(HttpUtil.getUrl(url, data));
	}

	/**
	 * POST 表单到上传地址
	 */
	public static String SendMessageToServer(ArrayList<NameValuePair> data) {
		try {
			return HttpUtil.queryStringForPost(HttpUtil.getPostRequest(data));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
