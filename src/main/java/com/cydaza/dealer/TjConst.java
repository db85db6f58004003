/*
 * Declares string codes starting with S, each tagged by its Javadoc with a user action such as
 * choosing a location, calling, searching, logging in or registering; it holds no logic.
 */
package com.cydaza.dealer;

/**
 * Interface fields are implicitly public static final compile-time constants, so callers inline
 * the values and must be recompiled if a code changes.
 */
public interface TjConst {
	/**选择地理位置**/
	public static final String TJ_SELZONE="S01";
	
	/**拨打电话**/
	public static final String TJ_CALLPHONE="S02";
	
	/**咨询**/
	public static final String TJ_ZHIXUN="S03";
	
	/**竞拍**/
	public static final String TJ_PINGU="S04";
	
	/**在线卖车**/
	public static final String TJ_SELLCAR="S05";
	
	/**搜车**/
	public static final String TJ_SEARCH="S06";
	
	/**收藏车**/
	public static final String TJ_CARFAV="S07";
	
	/**发表留言**/
	public static final String TJ_LEAVEMESSAGE="S08";

	/**点击登录**/
	public static final String TJ_LOGIN="S11";

	/**注册**/
	public static final String TJ_REGISTER="S10";

	/**点击首页各个按钮相应统计**/
	public static final String TJ_ACTION_SCREEN="S12";

	/** 车的操作标识 查看车车详细，查看车的联系方式，查看车的历史评估，拨打车行电话，在线咨询，留言，评估，收藏，竞拍**/
	public static final String TJ_ACTION_CAR_OPERATION="S13";
	
	/**开始询价**/
	public static final String TJ_XJ="S14";
	
	
	/**询价界面操作**/
	public static final String TJ_XS_SCREEN="S15";
	
}
