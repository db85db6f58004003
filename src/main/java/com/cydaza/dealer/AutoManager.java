/*
 * Holds app-wide state in a lazily created singleton behind static accessors: the selected city,
 * device and client ids, the car icon database, the brand list, version and update URL, and the
 * home activity. Init fills in the ids, opens the database and asks the application to start
 * location. Each fix returns through setLocation, which resolves the city on a background thread
 * and replaces localInfo. Destroy closes the databases and drops the singleton, so later calls see
 * a fresh, empty instance until Init runs again.
 */
package com.cydaza.dealer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cydaza.db.Data_CarIcon;
import com.cydaza.db.DbAdapter;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.model.CarBrandResult;
import com.cydaza.model.SelLocalInfo;
import com.hh.util.Tools;
import com.evsabex.auto.util.DbUtil;

import java.util.List;
import java.util.UUID;

public class AutoManager {
	private static AutoManager 		manager;
	private SelLocalInfo 			localInfo;
	private DbAdapter 				db;
	private String 					android_Id;
	private String 					uuUserId;
	private SlidingFrameActivity 	slidingFrameActivity;
	private List<CarBrandResult> 	brandList;
	private String 					updateUrl;
	private Activity				initActivity;
	private Location mlocation = null;
	private String newVersion;
	
	/**
	 * 单子初始化
	 * @return
	 */
	private static AutoManager getInstance() {
		if (manager == null) {
			manager = new AutoManager();
		}
		return manager;
	}
	
	/**
	 * 系统信息初始化
	 * @param con
	 */
	public static void Init(Activity con) {
		getInstance().init(con);
	}
	
	/**
	 * 系统信息销毁
	 * @param con
	 */
	public static void Destroy(Context con) {
		getInstance().destroy(con);
	}
	
	/**
	 * 设置首页信息
	 * @param sfa
	 */
	public static void SetSFA(SlidingFrameActivity sfa) {
		getInstance().slidingFrameActivity = sfa;
	}
	
	/**
	 * 获取首页上下文
	 * @return
	 */
	public static SlidingFrameActivity GetSFA() {
		return getInstance().slidingFrameActivity;
	}

	/**
	 * 获取当前选择城市的ID
	 * @return
	 */
	public static String getCityId()
	{
		// Returns null when no localInfo has been set, as before the first fix or after Destroy.
		// The background resolver may instead store an empty id.
		return getInstance().localInfo != null ? getInstance().localInfo
				.getSelCityId() : null;
	}

	/**
	 * 获取当前选择城市的名称
	 * @return
	 */
	public static String getCityName()
	{
		return getInstance().localInfo != null ? getInstance().localInfo
				.getSelCity() : null;
	}

	/**
	 * 设置本地信息
	 * @param localinfo
	 */
	public static void setLocalInfo(SelLocalInfo localinfo) {
		getInstance().localInfo = localinfo;
	}

	/**
	 * 获取本地信息
	 * @return
	 */
	public static SelLocalInfo getLocalInfo() {
		return getInstance().localInfo;
	}
	
	/**
	 * 读取汽车品牌图标对象
	 * @param brand
	 * @return
	 */
	public static Data_CarIcon getCarIcon(String brand) {
		// Requires Init, because db is created only there; the fresh instance made after Destroy
		// has no db.
		return getInstance().db.queryCarIcon(brand);
	}

	/**
	 * 更新汽车品牌图标
	 * @param data
	 * @return
	 */
	public static boolean updateCarIcon(Data_CarIcon data) {
		// A null icon is rejected with false without touching the database.
		return data == null ? false : getInstance().db.updateCarIcon(data);
	}
	
	/**
	 * 获取唯一的系统id
	 * @return
	 */
	public static String getSystemId()
	{
		return getInstance().android_Id;
	}

	/**
	 * 获取UU客户端唯一标识符
	 * @return
	 */
	public static String getUuUserId()
	{
		return getInstance().uuUserId;
	}
	
	/**
	 * 获取UU客户端唯一标识符.为空就重新获取
	 * @return
	 */
	public static String getUuUserId(Context con)
	{
		// An empty id triggers inituuid, which may write new random credentials to preferences.
		if(TextUtils.isEmpty(getInstance().uuUserId)){
			getInstance().inituuid(con);
		}
		return getInstance().uuUserId;
	}

	/**
	 * 设置UU客户端唯一标识符
	 * @param uuUserId
	 */
	public static void setUuUserId(String uuUserId)
	{
		getInstance().uuUserId = uuUserId;
	}
	
	/**
	 * 设置当前的位置信息
	 * @param locat
	 */
	public static void setLocation(final Context con,Location locat){
		// A null location is ignored, and the previous location and localInfo are kept.
		if (locat != null){
			getInstance().mlocation = locat;
			// The city lookup runs off the caller's thread, so getCityId can still return the old
			// value right after this call. When run ends, the new SelLocalInfo replaces the old
			// one whole.
			new Thread(){
				@Override
				public void run() {
					Tools.debug("准备定位");
					String city = Tools.getAddressByGps(con, getLocation(),"GEOCODER_KEY_PLACEHOLDER");
					Tools.debug("定位到城市城市："+city);
					String province = "";
					String cityId = "";
					String provinceId = "";
					SelLocalInfo localinfo=new SelLocalInfo();
					if(city!=null){
						try{
							// A failed lookup is swallowed and leaves cityId empty, which leads to
							// the branch that blanks city and id.
							cityId=DbUtil.getCityIdByName(con, city);
						}catch(Exception e){
	
						}
						
						if (!TextUtils.isEmpty(cityId)){
							provinceId=DbUtil.getProvinceIdByCityId(con, cityId);
							localinfo.setSelCity(city);
							localinfo.setSelCityId(cityId);
						}else{
							localinfo.setSelCity("");
							localinfo.setSelProvince("");
							localinfo.setSelCityId("");
						}
					}else{
						localinfo.setSelCity("");
						localinfo.setSelProvince("");
						localinfo.setSelCityId(cityId);	
					}
	
					// province stays empty on every path. Only provinceId can receive a looked-up
					// value, and only when a cityId was found.
					localinfo.setSelProvince(province);
					localinfo.setSelProvinceId(provinceId);
					setLocalInfo(localinfo);		
				}
			}.start();
		}
	}
	
	public static Location getLocation(){
		return getInstance().mlocation;
	}

	/**
	 * 获取品牌数据
	 * @return
	 */
	public static List<CarBrandResult> getBrandList()
	{
		return getInstance().brandList;
	}
	
	/**
	 * 设置品牌对象
	 * @param list
	 */
	public static void setBrandList(List<CarBrandResult> list) {
		// Null is ignored, so only init, which assigns null directly, can clear the list.
		if(list!=null){
			getInstance().brandList = list;
		}
	}
	
	/**
	 * 有新版本的情况
	 * @return
	 */
	public static String getNewVersion()
	{
		return getInstance().newVersion;
	}
	
	/**
	 * 设置最新版本信息
	 * @param newVersion
	 */
	public static void setNewVersion(String newVersion)
	{
		// Empty or null values keep the previous version; setUpdateUrl follows the same rule.
		if(!TextUtils.isEmpty(newVersion))
			getInstance().newVersion = newVersion;
	}
	
	/**
	 * 新版本更新的URL
	 * @return
	 */
	public static String getUpdateUrl()
	{
		return getInstance().updateUrl;
	}
	
	/**
	 * 设置版本更新的URL
	 * @param updateUrl
	 */
	public static void setUpdateUrl(String updateUrl)
	{
		if(!TextUtils.isEmpty(updateUrl))
			getInstance().updateUrl = updateUrl;
	}
	
	/**
	 * 返回初始化的activity
	 * @return
	 */
	public static Activity getInitActivity(){
		return getInstance().initActivity;
	}
	
	/**
	 * The cast needs the running Application to be Auto51Application. initBaiduMap starts
	 * location, and the first fix later calls setLocation.
	 */
	private void init(Activity con) {
		Tools.SetTAG("51auto");
		initActivity = con;
		SysState.InitState(con);
		inituuid(con);
		Tools.SetDebug(false);
		if (db == null) {
			db = new DbAdapter(con);
		}
		android_Id = Settings.Secure.getString(
				con.getContentResolver(), Settings.Secure.ANDROID_ID);
		Tools.debug("进入系统！打开应用次数："+ SysState.GetOpenCount() + " id:"+android_Id);
		
		Auto51Application app = (Auto51Application)con.getApplication(); 
        app.initBaiduMap();
        
        brandList = null;
	}
	private void inituuid(Context con){
		SharedPreferences sharedPrefs = con.getSharedPreferences("client_preferences", 
                				Context.MODE_PRIVATE);
		
		// The id comes from the device id, then from the stored XMPP_USERNAME, and otherwise from
		// a new random username and password that are saved. For example, a 36-character UUID
		// string loses its 4 hyphens and becomes a 32-character id.
		String username = getImei(con);
		if(TextUtils.isEmpty(username)){
		    username = sharedPrefs.getString("XMPP_USERNAME", "");
		}
	    String password = sharedPrefs.getString("XMPP_PASSWORD", "");
	    if(TextUtils.isEmpty(username)){
	    	username = newRandomUUID();
	    	password = newRandomUUID();
		    SharedPreferences.Editor editor = sharedPrefs.edit();
		    editor.putString("XMPP_USERNAME", username);
		    editor.putString("XMPP_PASSWORD", password);
		    editor.commit();
	    }
	    uuUserId = username;
	}
	private String getImei(Context con){
		TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	private String newRandomUUID() {
	    String uuidRaw = UUID.randomUUID().toString();
	    return uuidRaw.replaceAll("-", "");
    }
	
	private void destroy(Context con) {
		Tools.debug("退出系统！！！");
		slidingFrameActivity = null;
		DbUtil.closeDataBase();
		if (db != null) {
			db.close();
		}
		SysState.DestroyState(con);
		// From here on, getters such as getCityId return null until Init runs again.
		manager = null;
		
		Tools.debug("destory isAutoLogin:" + SysState.getAutoLogin());
	}
	
}
