// Stand-in for the Baidu Frontia SDK (com.baidu.frontia, not served): the media a share can go to.
package com.baidu.frontia.api;

public class FrontiaAuthorization {
	public enum MediaType {
		SINAWEIBO, QZONE, QQFRIEND, WEIXIN, BAIDU
	}
}
