package com.cydaza.dealer;

/**
 * 统计事件常量
 */
public class Const {
	public static final AutoEvent Event_main_setting = new AutoEvent("main", "main_setting", "设置");
	public static final AutoEvent Event_main_cars = new AutoEvent("main", "main_cars", "车源管理");
	public static final AutoEvent Event_main_todolist = new AutoEvent("main", "main_todolist", "线索管理");
	public static final AutoEvent Event_main_alarm = new AutoEvent("main", "main_alarm", "提醒中心");
	public static final AutoEvent Event_main_auction = new AutoEvent("main", "main_auction", "天天拍");
	public static final AutoEvent Event_main_logoff = new AutoEvent("main", "main_logoff", "退出登录");
	public static final AutoEvent Event_main_marketprice = new AutoEvent("main", "main_marketprice", "行情价");

	public static final AutoEvent Event_cars_switch = new AutoEvent("cars", "cars_switch", "切换车源状态");
	public static final AutoEvent Event_cars_public = new AutoEvent("cars", "cars_public", "发布车源");
	public static final AutoEvent Event_cars_info = new AutoEvent("cars", "cars_info", "车源详情");
	public static final AutoEvent Event_cars_fresh = new AutoEvent("cars", "cars_fresh", "一键刷新");
	public static final AutoEvent Event_cars_filter = new AutoEvent("cars", "cars_filter", "筛选");
	public static final AutoEvent Event_cars_action = new AutoEvent("cars", "cars_action", "车源操作");

	public static final AutoEvent Event_info_share = new AutoEvent("info", "info_share", "分享");
	public static final AutoEvent Event_info_qrcode = new AutoEvent("info", "info_qrcode", "二维码");

	public static final AutoEvent Event_todolist_switch = new AutoEvent("todolist", "todolist_switch", "切换线索状态");
	public static final AutoEvent Event_todolist_filter = new AutoEvent("todolist", "todolist_filter", "筛选");
	public static final AutoEvent Event_todolist_details = new AutoEvent("todolist", "todolist_details", "线索详情");

	public static final AutoEvent Event_public_details = new AutoEvent("public", "public_details", "查看发布的车源");
	public static final AutoEvent Event_public_continue = new AutoEvent("public", "public_continue", "继续发布");

	public static final AutoEvent Event_message_new = new AutoEvent("message", "message_new", "新线索");
	public static final AutoEvent Event_message_miss = new AutoEvent("message", "message_miss", "未接线索");
	public static final AutoEvent Event_message_off = new AutoEvent("message", "message_off", "即将下架");
	public static final AutoEvent Event_message_rejected = new AutoEvent("message", "message_rejected", "审核未通过");
}
