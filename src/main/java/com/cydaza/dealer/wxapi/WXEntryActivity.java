/*
 * Extends the Frontia Weixin share activity; handleIntent only returns the superclass result,
 * unchanged.
 */
package com.cydaza.dealer.wxapi;

import com.baidu.frontia.activity.share.FrontiaWeixinShareActivity;

/**
 * 微信回调入口，沿用百度分享中的微信分享处理。
 */
public class WXEntryActivity extends FrontiaWeixinShareActivity{
	@Override
	protected boolean handleIntent() {
		return super.handleIntent();
	}
}
