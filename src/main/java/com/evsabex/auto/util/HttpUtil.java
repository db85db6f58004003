/*
 * Builds Apache HttpClient GET and POST requests and runs them, returning the response body as a
 * string when the status is 200 and null otherwise; reqestHttpGet offers a separate
 * HttpURLConnection path for plain GETs. Request URLs come from the caller or from ConfigInfo,
 * while the static BASE_URL and POST_URL fields are only written by setBase_Url and read by
 * getPostUrl. Every execution creates a new DefaultHttpClient with its own timeouts, so no
 * connection state is shared between calls. The query methods print network and protocol errors
 * and return null instead of throwing them.
 */
package com.evsabex.auto.util;

import android.text.TextUtils;

import com.cydaza.dealer.ConfigInfo;
import com.hh.util.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	/**
	 * Process-wide mutable state; a null or empty argument to setBase_Url leaves the previous
	 * value in place.
	 */
	public static String BASE_URL;
	public static String POST_URL;
	
	//设置地址
	public static void setBase_Url(String baseurl, String posturl){
		Tools.debug("test", "setBase_Url:" + baseurl + "posturl:" + posturl);
		// Each URL is replaced independently, so a caller can update only one of them by passing
		// an empty string for the other.
		if (!TextUtils.isEmpty(baseurl)) {
			BASE_URL = baseurl;
		}
		if (!TextUtils.isEmpty(posturl)) {
			POST_URL = posturl;
		}
	}

	public static HttpGet getHttpGet(String url) {
		HttpGet request = new HttpGet(url);
		return request;
	}
	
	public static String getPostUrl(){
		return POST_URL;
	}

	public static HttpPost getPostRequest(ArrayList<NameValuePair> data)
			throws UnsupportedEncodingException {
		// The target comes from ConfigInfo, not from POST_URL; a null data list yields a POST with
		// no body, otherwise the pairs are form-encoded in UTF-8.
		String url = ConfigInfo.getPost_RequestUrl();
		Tools.debug("NET", "SendMessageToServer url = " + url);
		HttpPost request = new HttpPost(url);
		if (data != null) {
			request.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));
		}
		return request;
	}
	
	/**
	 * 装配网络链接
	 * @param data
	 * @return
	 */
	public static String getUrl(String data){
		String url = null;
		if(!TextUtils.isEmpty(data)){
			try {
				// The whole data string is URL-encoded as one value and appended to the base, e.g.
				// data "a b&c" becomes base + "a+b%26c"; empty data or an encoding error leaves
				// the result null.
				url = ConfigInfo.getBase_RequestUrl() + URLEncoder.encode(data, "UTF-8");
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return url;
	}
	
	public static String getUrl(String base_url, String data){
		String url = null;
		// Both parts must be non-empty, otherwise null is returned without any encoding.
		if(!TextUtils.isEmpty(base_url) && !TextUtils.isEmpty(data)){
			try {
				url = base_url + URLEncoder.encode(data, "UTF-8");
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return url;
	}

	public static HttpPost getHttpPost(String url) {
		HttpPost request = new HttpPost(url);
		return request;
	}

	public static HttpResponse getHttpResponse(HttpGet request)
			throws ClientProtocolException, IOException {
		// Only a 20-second connect timeout is configured here; the POST variant also sets a
		// 30-second read timeout.
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		DefaultHttpClient client = new DefaultHttpClient();
		client.setParams(httpParameters);
		HttpResponse response = null;
		try {
			response = client.execute(request);
		} catch (IOException e) {
			throw e;
		} finally {
			// Runs whether or not execute threw, dropping expired connections from this client's
			// manager; an IOException still reaches the caller unchanged.
			client.getConnectionManager().closeExpiredConnections();
		}
		return response;
	}

	public static HttpResponse getHttpResponse(HttpPost request)
			throws ClientProtocolException, IOException {
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) // in milliseconds which
		// is the timeout for waiting for data.
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		// A fresh client for each call; the response entity is left for the caller to read.
		DefaultHttpClient client = new DefaultHttpClient();
		client.setParams(httpParameters);
		HttpResponse response = client.execute(request);
		return response;
	}

	public static String queryStringForPost(String url) {
		HttpPost request = HttpUtil.getHttpPost(url);
		String result = null;
		try {
			HttpResponse response = getHttpResponse(request);
			// Any status other than 200 leaves result null and the body unread; exceptions are
			// printed and also give null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 去post请求的
	 * 
	 * @param request
	 * @return
	 */
	public static String queryStringForPost(HttpPost request) {
		String result = null;
		// A null request is skipped and yields null.
		if (request != null) {
			try {
				HttpResponse response = getHttpResponse(request);
				Tools.debug("NET", ".....HttpResponse'statusCode="
						+ response.getStatusLine().getStatusCode());
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					result = EntityUtils.toString(response.getEntity());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 连接网络
	 * @param url
	 * @return
	 */
	public static String queryStringForGet(String url) {
		String result = null;
		if (!TextUtils.isEmpty(url)) {
			HttpGet request = HttpUtil.getHttpGet(url);
			// Besides the protocol and I/O errors, this also catches any other Exception thrown
			// inside the try and logs each one through Tools.debug.
			try {
				HttpResponse response = getHttpResponse(request);
				Tools.debug("NET", " httpForGet return:"
						+ response.getStatusLine().getStatusCode());
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					result = EntityUtils.toString(response.getEntity());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				Tools.debug("NET", e.toString());
			} catch (IOException e) {
				e.printStackTrace();
				Tools.debug("NET", e.toString());
			} catch (Exception e) {
				e.printStackTrace();
				Tools.debug("NET", e.toString());
			}
		}
		return result;
	}
	
	/**
	 * GET 方法
	 */
	public static String reqestHttpGet(String url)	{
		String result = null;
		if (!TextUtils.isEmpty(url)) {
			URL getUrl = null;
			BufferedReader reader = null;
			StringBuffer sb = null;
			String line = null;
			HttpURLConnection connection =null;
			try {
		        getUrl = new URL(url);
				connection = (HttpURLConnection)getUrl.openConnection();
				// Both connect and read time out after 20 seconds, and no status code is checked
				// before reading.
				connection.setConnectTimeout(20000);
				connection.setReadTimeout(20000);
				connection.connect();
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				sb = new StringBuffer("");
				// readLine strips line breaks, so a body of two lines "a" and "b" comes back as
				// "ab".
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			} catch (MalformedURLException e) {
				Tools.debug('e', "NET", e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				Tools.debug('e', "NET", e.toString());
				e.printStackTrace();
			} finally{
				try {
					if (reader != null) {
						reader.close();
					}
					if (connection != null) {
						connection.disconnect();
					}
				} catch (IOException e) {
					Tools.debug('e', "NET", "关闭错误："
							+ e.toString());
					e.printStackTrace();
				}
			}
			// sb is created only after the input stream opens, so a failure before that returns
			// null, while a failure mid-read returns the text read so far.
			if(sb != null){
				result = sb.toString();
			}
		}
		return result;
	}
}
