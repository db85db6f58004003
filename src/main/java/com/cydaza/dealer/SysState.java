/*
 * Keeps the app-wide session and settings in static fields and mirrors them to the default
 * SharedPreferences. InitState loads the stored values into the fields and bumps the open counter,
 * SaveState writes them all back in one commit, and DestroyState saves and then drops the user
 * data. The subscription and favorite helpers do nothing while userData is null, so InitState has
 * to run before them. Lists are stored as a length key plus indexed keys (key + i), and model
 * objects as Base64 strings made by their own classes. A second group of helpers reads or writes
 * single preference entries directly, and each of these setters commits on its own.
 */
package com.cydaza.dealer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.cydaza.db.UserData;
import com.cydaza.model.CarBrandInfo;
import com.cydaza.model.LoginResult;
import com.cydaza.model.PriceQueryRecordResult;
import com.cydaza.model.PriceQuerySavePojo;
import com.cydaza.model.ReferencePriceRequest;
import com.cydaza.model.SubscriptionInfo;
import com.hh.util.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class SysState {
	public static boolean IsShowTBPLaw = false;
	public static boolean IsShowXSPLaw = false;
	public static int UpCount = 0;
	public static int HasSelCount = 0;// 暂时保存车源项选择的个数
	public static boolean UserChanged;

	public static String interfaceUrl;
	public static String pushUrl;
	public static String uploadUrl;

	public static int unreads;

	/**
	 * Does nothing for a null context. Each call replaces userData with a fresh UserData, so
	 * unsaved subscription or favorite changes held in memory are lost.
	 */
	public static void InitState(final Context con) {
		if (con != null) {

			userData = new UserData();
			final SharedPreferences sprefs = PreferenceManager
					.getDefaultSharedPreferences(con);
			isLogined = sprefs.getBoolean(KEY_LOGINED, false);
			userVersion = sprefs.getInt(KEY_USERVERSION, 1);
			userLastLoginTime = sprefs.getLong(KEY_USERLASTLOGINTIME, -1);
			isSavePs = sprefs.getBoolean(KEY_SAVEPS, false);
			isAutoLogin = sprefs.getBoolean(KEY_AUTOLOGIN, false);
			openCount = sprefs.getInt(KEY_OPENCOUNT, 0);
			// The increment stays in memory until SaveState runs. Two InitState calls with no save
			// in between both read the same stored N and end at N+1.
			openCount += 1;
			unreads = 0;
			// A missing or empty entry leaves userLoginInfo unchanged. SaveState stores "" for a
			// logged-out user, so logout round-trips through this check.
			String b64 = sprefs.getString(KEY_USERLOGININFO, null);
			if (!TextUtils.isEmpty(b64)) {
				userLoginInfo = LoginResult.InitByBase64String(b64);
			}

			// Absent keys give "", and those empty strings are passed straight to ConfigInfo.
			String url = sprefs.getString(KEY_PULLURL, "");
			String gurl = sprefs.getString(KEY_GET_REQUESTURL, "");
			String purl = sprefs.getString(KEY_POST_REQUESTURL, "");
			Log.e("NET", url);
			Log.e("NET", gurl);
			Log.e("NET", purl);
			ConfigInfo.SetNetRequestUrl(gurl, purl, url);

			// The keys with a trailing underscore hold a second URL set, which goes to
			// SetDebugNetRequestUrl.
			url = sprefs.getString(KEY_PULLURL_, "");
			gurl = sprefs.getString(KEY_GET_REQUESTURL_, "");
			purl = sprefs.getString(KEY_POST_REQUESTURL_, "");
			ConfigInfo.SetDebugNetRequestUrl(gurl, purl, url);

			// -1 means nothing was ever saved. With 0 or -1 the list keeps whatever the UserData
			// constructor set. Empty entries are skipped, so a stored length of 3 with
			// key_usersub1 missing gives a list of 2.
			int len = sprefs.getInt(KEY_USERSUB_LEN, -1);

			Tools.debug("InitState usersub len=" + len + " openCount="
					+ openCount + " v:" + "A_20140326");
			if (len > 0) {
				ArrayList<SubscriptionInfo> user_subscription = new ArrayList<SubscriptionInfo>();
				String temp;
				SubscriptionInfo subinfo;
				for (int i = 0; i < len; i++) {
					temp = sprefs.getString(KEY_USERSUB + i, null);
					if (!TextUtils.isEmpty(temp)) {
						subinfo = SubscriptionInfo.InitByBase64String(temp);
						user_subscription.add(subinfo);
					}

				}

				userData.user_subscription = user_subscription;
			}
			// With no stored request, priceRequest is set back to null rather than kept.
			String prequest = sprefs.getString(KEY_SELPRICEREQUEST, null);
			if (prequest != null) {
				priceRequest = ReferencePriceRequest
						.InitByBase64String(prequest);
			} else {
				priceRequest = null;
			}

			String priceCarSaveString = sprefs.getString(
					KEY_PRICE_CAR_SAVE_POJO, null);
			if (priceCarSaveString == null) {
				Tools.debug("save", "priceCarSaveString=null");
			} else {
				Tools.debug("save", "priceCarSaveString :" + priceCarSaveString);
				// The list is cleared first so that a second InitState does not duplicate the
				// stored queries.
				priceCarSavePojos.clear();
				priceCarSavePojos.addAll(PriceQuerySavePojo
						.InitByBase64String(priceCarSaveString));
			}

			// Unlike subscriptions, favorite entries are added even when the indexed key is
			// missing, so the list always has len items, some of them possibly null.
			len = sprefs.getInt(KEY_USERFAV_LEN, -1);
			if (len > 0) {
				ArrayList<String> user_fav = new ArrayList<String>();
				for (int i = 0; i < len; i++) {
					user_fav.add(sprefs.getString(KEY_USERFAV + i, null));

				}

				userData.user_favorite = user_fav;
			}

			int statisticsListLen = sprefs
					.getInt(KEY_STATISTICSLIST_LEN, -1);

			// Missing entries are skipped. Items are appended to whatever statisticsList already
			// holds, because the list is not cleared here.
			if (statisticsListLen > 0) {
				String hist = null;
				for (int i = 0; i < statisticsListLen; i++) {
					hist = sprefs.getString(KEY_STATISTICSLIST_DATA + i, null);
					if (hist != null) {
						statisticsList.add(hist);
					}
				}
			}

			String configs = sprefs.getString(KEY_SYSCONFIGS, null);
			if (configs != null) {

				// Reverses SaveState, which stores the bytes of Tools.MapToBytes as a String.
				byte[] cbytes = configs.getBytes();
				sysConfigs = (HashMap<Integer, String>) Tools.BytesToMap(cbytes);
			}

			// Stays null when nothing was stored; SetSysGuideImage then creates the set on first
			// use.
			sysGuideIsShow = sprefs.getStringSet(KEY_SYSGUIDE, null) == null ? null
					: (HashSet<String>) sprefs
							.getStringSet(KEY_SYSGUIDE, null);

		}
	}

	/**
	 * The save has to come first: SaveState does nothing once userData is null, so dropping
	 * userData first would leave the latest state unwritten.
	 */
	public static void DestroyState(final Context con) {
		SaveState(con);
		if (userData != null) {
			if (userData.user_subscription != null) {
				userData.user_subscription.clear();
			}
			userData = null;
		}
		Tools.debug("DestroyState isautologin:" + isAutoLogin);
	}

	/**
	 * Needs a non-null context and an initialised userData, so it is a no-op before InitState or
	 * after DestroyState. All values go through one Editor and one synchronous commit.
	 */
	public static void SaveState(final Context con) {
		if (con != null && userData != null) {
			final SharedPreferences sprefs = PreferenceManager
					.getDefaultSharedPreferences(con);
			Editor editor = sprefs.edit();
			editor.putBoolean(KEY_LOGINED, isLogined);
			editor.putInt(KEY_USERVERSION, userVersion);
			editor.putBoolean(KEY_SAVEPS, isSavePs);
			editor.putBoolean(KEY_AUTOLOGIN, isAutoLogin);
			editor.putInt(KEY_OPENCOUNT, openCount);
			editor.putLong(KEY_USERLASTLOGINTIME, userLastLoginTime);
			if (userData != null) {
				int i = 0;
				int len = 0;
				// Only indexes 0..len-1 are written. When a list shrinks, older higher-index keys
				// stay in preferences, but InitState reads only up to the stored length and
				// ignores them.
				if (userData.user_subscription != null) {
					len = userData.user_subscription.size();
					editor.putInt(KEY_USERSUB_LEN, len);
					for (i = 0; i < len; i++) {
						editor.putString(
								KEY_USERSUB + i,
								SubscriptionInfo.ToBase64String(userData.user_subscription
										.get(i)));
					}

				}

				if (userData.user_favorite != null) {
					len = userData.user_favorite.size();
					editor.putInt(KEY_USERFAV_LEN, len);
					for (i = 0; i < len; i++) {
						editor.putString(KEY_USERFAV + i,
								userData.user_favorite.get(i));
					}
				}
			}

			// 保存查询的数据
			if (priceRequest != null) {
				editor.putString(KEY_SELPRICEREQUEST,
						ReferencePriceRequest.ToBase64String(priceRequest));
			}

			if (priceCarSavePojos != null) {
				editor.putString(KEY_PRICE_CAR_SAVE_POJO,
						PriceQuerySavePojo.ToBase64String(priceCarSavePojos));
				Tools.debug("save",
						"PriceCarSavePojo:"
								+ PriceQuerySavePojo
										.ToBase64String(priceCarSavePojos));
			}
			// A null or empty map is not written, so the previously stored map stays in
			// preferences and comes back on the next InitState.
			if (sysConfigs != null && sysConfigs.size() > 0) {
				byte[] cbytes = Tools.MapToBytes(sysConfigs);
				String configs = new String(cbytes);
				editor.putString(KEY_SYSCONFIGS, configs);
			}

			// As with the configs, an empty set does not overwrite the stored one.
			if (sysGuideIsShow != null && sysGuideIsShow.size() > 0) {
				editor.putStringSet(KEY_SYSGUIDE, sysGuideIsShow);
			}

			Tools.debug("save sysstate isLogined=" + isLogined
					+ " isAutoLogin=" + isAutoLogin);

			// The statistics list is written in full on every save; its length key is written even
			// when it is 0.
			editor.putInt(KEY_STATISTICSLIST_LEN, statisticsList.size());
			for (int i = 0; i < SysState.statisticsList.size(); i++) {
				editor.putString(KEY_STATISTICSLIST_DATA + i,
						SysState.statisticsList.get(i));
			}

			// Each URL is written only when non-empty, so an empty value in ConfigInfo keeps the
			// URL stored earlier.
			if (!TextUtils.isEmpty(ConfigInfo.getPull_RequestUrl())) {
				editor.putString(KEY_PULLURL, ConfigInfo.getPull_RequestUrl());
			}

			if (!TextUtils.isEmpty(ConfigInfo.getPull_RequestUrl_())) {
				editor.putString(KEY_PULLURL_,
						ConfigInfo.getPull_RequestUrl_());
			}

			if (!TextUtils.isEmpty(ConfigInfo.getBase_RequestUrl())) {
				editor.putString(KEY_GET_REQUESTURL,
						ConfigInfo.getBase_RequestUrl());
			}

			if (!TextUtils.isEmpty(ConfigInfo.getBase_RequestUrl_())) {
				editor.putString(KEY_GET_REQUESTURL_,
						ConfigInfo.getBase_RequestUrl_());
			}
			if (!TextUtils.isEmpty(ConfigInfo.getPost_RequestUrl())) {
				editor.putString(KEY_POST_REQUESTURL,
						ConfigInfo.getPost_RequestUrl());
			}

			if (!TextUtils.isEmpty(ConfigInfo.getPost_RequestUrl_())) {
				editor.putString(KEY_POST_REQUESTURL_,
						ConfigInfo.getPost_RequestUrl_());
			}
			// A logged-out state is stored as "", which InitState treats as empty and skips.
			if (userLoginInfo != null) {
				editor.putString(KEY_USERLOGININFO,
						userLoginInfo.toBase64String());
			} else {
				editor.putString(KEY_USERLOGININFO, "");
			}
			editor.commit();

		}
	}

	public static LoginResult GetUserLoginInfo() {

		return userLoginInfo;
	}

	/**
	 * True only when getBlong() is exactly "11". getUserLogo trims before comparing, so " 11"
	 * passes there but not here.
	 */
	public static boolean IsChildAccount() {

		return (userLoginInfo != null && userLoginInfo.getBlong().equals("11"));
	}

	public static void SetUserLoginInfo(LoginResult info) {

		userLoginInfo = info;
	}

	/**
	 * Scans the key set for a match and gives the same result as sysConfigs.get(key). Returns null
	 * when the map was never created or the key is absent.
	 */
	public static String GetSysConfig(int key) {
		String result = null;
		if (sysConfigs != null) {
			for (int k : sysConfigs.keySet()) {
				if (k == key) {
					result = sysConfigs.get(key);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Creates the map on first use. The value lives in memory only until the next SaveState.
	 */
	public static boolean SetSysConfig(int key, String value) {
		boolean bRet = false;
		if (sysConfigs == null) {
			sysConfigs = new HashMap<Integer, String>();
		}
		sysConfigs.put(key, value);
		return bRet;
	}

	/**
	 * Returns true only the first time a key is added. For example, "home" gives true on the first
	 * call and false on every later call. The set reaches preferences at the next SaveState.
	 */
	public static boolean SetSysGuideImage(String key) {
		boolean bRet = false;
		if (sysGuideIsShow == null) {
			sysGuideIsShow = new HashSet<String>();
		}
		bRet = !sysGuideIsShow.contains(key);
		if (bRet) {
			sysGuideIsShow.add(key);
		}
		return bRet;
	}

	/**
	 * Delegates the add to UserData.saveSubscription and persists the whole state only when that
	 * call reports a change. Returns false when userData is null.
	 */
	public static boolean SaveSubscription(Context con,
			SubscriptionInfo subinfo) {
		boolean rb = false;
		if (userData != null) {
			rb = userData.saveSubscription(subinfo);
			if (rb) {
				SaveState(con);
			}
		}

		return rb;
	}

	public static ArrayList<SubscriptionInfo> GetAllSubscription() {

		return userData != null ? userData.user_subscription : null;
	}

	/**
	 * ArrayList.remove(Object) matches by equals, so the argument must equal an element in the
	 * list rather than be the same instance. State is saved only on a successful removal.
	 */
	public static boolean RemoveSubscription(Context con,
			SubscriptionInfo subinfo) {
		boolean rb = false;
		if (userData != null) {
			rb = userData.user_subscription.remove(subinfo);
			if (rb) {
				SaveState(con);
			}
		}

		return rb;
	}

	/**
	 * Same pattern as SaveSubscription, using UserData.saveFavorite.
	 */
	public static boolean SaveCollect(Context con, String collectid) {
		boolean rb = false;
		if (userData != null) {
			rb = userData.saveFavorite(collectid);
			if (rb) {
				SaveState(con);
			}
		}

		return rb;
	}

	public static ArrayList<String> GetAllCollect() {

		return userData != null ? userData.user_favorite : null;
	}

	/**
	 * Persists only when UserData.delFavorite reports that something was removed.
	 */
	public static boolean RemoveCollect(Context con, String collectid) {
		boolean rb = false;
		if (userData != null) {
			rb = userData.delFavorite(collectid);
			if (rb) {
				SaveState(con);
			}
		}

		return rb;
	}

	public static UserData GetUserData(Context con) {
		return userData;
	}

	private static UserData userData;

	/**
	 * Read from preferences and incremented in InitState; written back by SaveState.
	 */
	private static int openCount;

	public static int GetOpenCount() {
		return openCount;
	}

	/**
	 * Preference key names. Renaming any of them means values stored under the old name are no
	 * longer found.
	 */
	private static final String KEY_LOGINED = "key_logined";
	private static final String KEY_OPENCOUNT = "opencount";
	private static final String KEY_PULLURL = "key_pullurl";
	private static final String KEY_GET_REQUESTURL = "key_get_requesturl";
	private static final String KEY_POST_REQUESTURL = "key_post_requesturl";
	private static final String KEY_PULLURL_ = "key_pullurl_";
	private static final String KEY_GET_REQUESTURL_ = "key_get_requesturl_";
	private static final String KEY_POST_REQUESTURL_ = "key_post_requesturl_";
	private static final String KEY_USERLOGININFO = "key_userinfo";
	private static final String KEY_USERSUB_LEN = "key_usersub_len";
	private static final String KEY_USERSUB = "key_usersub";
	private static final String KEY_PRICE_CAR_SAVE_POJO = "key_price_car_save_pojo";

	/**
	 * Used only by the see-record methods, outside InitState and SaveState.
	 */
	private static final String KEY_SAVE_SEE_RECORD = "key_save_see_record";
	private static final String KEY_SELPRICEREQUEST = "key_selpricerequest";
	private static final String KEY_USERFAV_LEN = "key_userfav_len";
	private static final String KEY_USERFAV = "key_userfav";
	private static final String KEY_STATISTICSLIST_LEN = "key_statisticsList_len";
	private static final String KEY_STATISTICSLIST_DATA = "key_statisticsList_data";
	private static final String KEY_SYSCONFIGS = "key_sysconfigs";
	private static final String KEY_SYSGUIDE = "key_sysguide";

	public static final String KEY_AUTOLOGIN = "key_autologin";
	private static LoginResult userLoginInfo;
	/**
	 * Loaded by InitState and saved by SaveState. The isLogined() method does not read this field;
	 * it checks userLoginInfo.
	 */
	private static boolean isLogined;
	private static boolean isAutoLogin;
	private static HashMap<Integer, String> sysConfigs;
	private static HashSet<String> sysGuideIsShow;

	/**
	 * Public and mutable by callers. Its contents are persisted by SaveState.
	 */
	public static ArrayList<String> statisticsList = new ArrayList<String>();

	public static boolean isLogined() {
		return (userLoginInfo != null);
	}

	private static final String KEY_USERVERSION = "key_userversion";
	private static int userVersion;

	private static final String KEY_USERLASTLOGINTIME = "key_userlastlogin";
	private static long userLastLoginTime;

	private static final String KEY_SAVEPS = "key_saveps";
	private static boolean isSavePs;

	/**
	 * -1 表示未登录，否则为账户类型
	 * 
	 * @return
	 */
	public static int getUserType() {
		// Parses getBlong() when it holds only digits. For example, "11" gives 11, while "" or
		// "a1" give -1.
		int result = -1;

		if (userLoginInfo != null) {
			String temp = userLoginInfo.getBlong();
			if (!TextUtils.isEmpty(temp) && TextUtils.isDigitsOnly(temp)) {
				result = Integer.parseInt(temp);
			}
		}

		return result;
	}

	/***
	 * 获取当前帐号
	 * 
	 * @return
	 */
	public static String getcurrentAccount() {
		return userLoginInfo != null ? userLoginInfo.getCurrentAccount() : null;
	}

	public static String getAccountId() {
		return userLoginInfo != null ? userLoginInfo.getAccountId() : null;
	}

	public static String getUserPhone() {
		return userLoginInfo != null ? userLoginInfo.getUniPhone() : null;
	}

	/***
	 * 门店名称
	 * 
	 * @return
	 */
	public static String getUserShopName() {
		return userLoginInfo != null ? userLoginInfo.getShopName() : null;
	}

	/**
	 * 商家用户名
	 * 
	 * @return
	 */
	public static String getUserName() {
		return userLoginInfo != null ? userLoginInfo.getName() : null;
	}

	public static String getUserPassWord() {
		return userLoginInfo != null ? userLoginInfo.getPa() : null;
	}

	/**
	 * 商家级别 -1表示未登录
	 * 
	 * @return
	 */
	public static int getUserDealerLevel() {
		return userLoginInfo != null ? userLoginInfo.getDealerLevel() : -1;
	}

	public static int getUserDealerType() {
		return userLoginInfo != null ? userLoginInfo.getDealer_type() : -1;
	}

	/**
	 * 判断可传车源个数
	 * 
	 * @return
	 */
	public static int getUserUploadVehicle() {
		return userLoginInfo != null ? userLoginInfo.getUploadVehicle() : -1;
	}

	/**
	 * 获取登录时间
	 * 
	 * @return
	 */
	public static long getUserLastLoginTime() {
		return userLastLoginTime;
	}

	/**
	 * 获取登录logo
	 * 
	 * @return
	 */
	public static String getUserLogo() {
		String logo = null;

		if (userLoginInfo != null) {
			logo = userLoginInfo.getLogo();
			// When getBlong() trims to "11", the picture is returned instead of the logo.
			if (userLoginInfo.getBlong().trim().equals("11")) {
				logo = userLoginInfo.getPicture();
			}
		}

		return logo;
	}

	/**
	 * 判读时间是否有效 保存七天自动登录
	 * 
	 * @return
	 */
	public static boolean loginTimeIsValidity() {
		// 604800000 ms = 7 × 24 × 60 × 60 × 1000, which is seven days. With the stored default of
		// -1 the difference is huge, so the result is false.
		return (System.currentTimeMillis() - userLastLoginTime) < 604800000L;
	}

	/**
	 * Returns "0" when there is no map or no such key. For example, an authority string "a:1,b:0"
	 * gives "1" for "a" and "0" for "c".
	 */
	public static String getAccountAuthority(String key) {
		String result = "0";
		if (getAccountAuthority() != null
				&& getAccountAuthority().containsKey(key)) {
			result = getAccountAuthority().get(key);
		}

		return result;
	}

	/**
	 * Public, so callers can read it directly. It is rebuilt through setAuthority on each private
	 * lookup while someone is logged in.
	 */
	public static Map<String, String> account_Authority;

	/**
	 * While logged in, this rebuilds the map from the login info on each call, and
	 * getAccountAuthority(key) calls it up to three times. While logged out, it returns whatever
	 * map was last built.
	 */
	private static Map<String, String> getAccountAuthority() {
		if (userLoginInfo != null) {
			setAuthority(userLoginInfo.getAuthority());
		}

		return account_Authority;
	}

	public static void setSavePs(boolean sp) {
		isSavePs = sp;
	}

	/**
	 * 保存用户名和密码
	 * 
	 * @return
	 */
	public static boolean getSavePs() {
		return isSavePs;
	}

	public static void setAutoLogin(boolean al) {
		isAutoLogin = al;
	}

	public static boolean getAutoLogin() {
		return isAutoLogin;
	}

	/**
	 * 设置登录信息以及登录时间
	 * 
	 * @param loginresult
	 * @param lastlogintime
	 */
	public static void setLogined(LoginResult loginresult, long lastlogintime) {
		// Changes memory only; the values reach preferences at the next SaveState.
		userLoginInfo = loginresult;
		userLastLoginTime = lastlogintime;
	}

	private static ReferencePriceRequest priceRequest;

	/**
	 * 获取参考报价的条件
	 */
	public static ReferencePriceRequest getPriceRequest() {
		return priceRequest;
	}

	/**
	 * Created here and only cleared or added to afterwards. InitState refills it from preferences.
	 */
	private static List<PriceQuerySavePojo> priceCarSavePojos = new ArrayList<PriceQuerySavePojo>();

	/**
	 * Adds the query and saves the whole state at once. Before InitState, the SaveState call
	 * writes nothing.
	 */
	public static void setPriceCarQuerySavePojo(Context context,
			PriceQuerySavePojo pojo) {

		priceCarSavePojos.add(pojo);
		SaveState(context);
	}

	public static List<PriceQuerySavePojo> getPriceQuerySavePojo() {
		return priceCarSavePojos;
	}

	/**
	 * Replaces the request and saves at once. A null request is kept in memory, but SaveState
	 * leaves the stored one untouched.
	 */
	public static void setPriceRequest(Context con,
			ReferencePriceRequest priceRequest) {
		SysState.priceRequest = priceRequest;
		SaveState(con);
	}

	private static ArrayList<CarBrandInfo> carSearchHistory;

	public static ArrayList<CarBrandInfo> getCarSearchHis() {
		return carSearchHistory;
	}

	/**
	 * A null argument keeps the previous history. The history is held in memory only.
	 */
	public static void setCarSearchHis(ArrayList<CarBrandInfo> his) {
		if (his != null) {
			carSearchHistory = his;
		}
	}

	/**
	 * @param id
	 * @return 逗号分隔的权限列表中第id项，不存在时返回null
	 */
	public static String getUserAuthority(int id) {

		// For example, "a,b,c" with id 1 gives "b", and id 3 gives null.
		if (userLoginInfo != null) {
			String userAuthority = userLoginInfo.getAuthority();
			if (!TextUtils.isEmpty(userAuthority)) {
				String[] userauthoritys = userAuthority.split(",");
				if (id < userauthoritys.length)
					return userauthoritys[id];
			}

		}

		return null;
	}

	/**
	 * Each comma-separated item is split on ':' into key and value; for example, "x:1,y:0" gives
	 * {x=1, y=0}. A repeated key keeps its last value. An empty string leaves the previous map in
	 * place.
	 */
	public static void setAuthority(String authority) {
		if (!TextUtils.isEmpty(authority)) {
			account_Authority = new HashMap<String, String>();
			for (String str : authority.split(",")) {
				account_Authority.put(str.split(":")[0], str.split(":")[1]);
			}
		}
	}

	/**
	 * Version information is held in memory only.
	 */
	private static String newVersion;
	private static String downUrl;

	/**
	 * 获取最新的版本号
	 */
	public static String getNewVersion() {
		return newVersion;
	}

	/**
	 * 设置最新的版本信息
	 */
	public static void setNewVersion(String newVersion) {
		SysState.newVersion = newVersion;
	}

	/**
	 * 获取最新的版本下载地址
	 */
	public static String getDownUrl() {
		return downUrl;
	}

	/**
	 * 设置最新的版本下载地址
	 */
	public static void setDownUrl(String downUrl) {
		SysState.downUrl = downUrl;
	}

	/**
	 * 获取浏览查询记录
	 */
	@SuppressWarnings("unchecked")
	public static List<PriceQueryRecordResult> getSaveSeeRecord(Context con) {

		// Decodes the stored Base64 text and deserializes it with Java object streams. Returns
		// null when nothing is stored or when any step throws. Each call builds a new list, so
		// changes to it must be written back through SaveSeeRecord.
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(con);

		if (sprefs.getString(KEY_SAVE_SEE_RECORD, null) != null) {
			byte[] base64Bytes = Base64.decodeBase64(sprefs.getString(
					KEY_SAVE_SEE_RECORD, null).getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);

				return (List<PriceQueryRecordResult>) ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 设置浏览查询记录
	 */
	public static boolean SaveSeeRecord(Context con,
			List<PriceQueryRecordResult> list) {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(con);
		// 3000 is only the starting buffer size; the stream grows as needed. The whole list is
		// serialized, then Base64-encoded and stored.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(3000);
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 将字节数组转换为base64编码的字符串
		String newWord = new String(Base64.encodeBase64(baos.toByteArray()));

		Editor editor = mySharedPreferences.edit();
		editor.putString(KEY_SAVE_SEE_RECORD, newWord);
		// Returns the commit result, which is true when the write succeeded.
		return editor.commit();
	}

	/**
	 * Reads the stored list, appends the new items, and rewrites everything. When nothing is
	 * stored yet, the caller's own list is saved. Returns false for a null context or an empty
	 * list.
	 */
	public static boolean SaveSeeRecord_Add(Context con,
			List<PriceQueryRecordResult> list) {
		boolean b = false;
		if (con != null && list != null && list.size() > 0) {

			List<PriceQueryRecordResult> list2 = getSaveSeeRecord(con);
			if (list2 == null) {
				list2 = list;
			} else {
				list2.addAll(list);
			}
			b = SaveSeeRecord(con, list2);
		}
		return b;
	}

	public static boolean SaveSeeRecord_Add(Context con,
			PriceQueryRecordResult result) {
		boolean blr = false;
		if (con != null && result != null) {
			// Same read-append-rewrite as the list version, starting a new list when nothing is
			// stored.
			List<PriceQueryRecordResult> list = getSaveSeeRecord(con);
			if (list == null) {
				list = new ArrayList<PriceQueryRecordResult>();
			}
			list.add(result);
			blr = SaveSeeRecord(con, list);
		}
		return blr;

	}

	public static boolean First_In_Ttp = true;
	public static String imgHead = "";

	/**
	 * Held in memory only, separately from the persisted userVersion.
	 */
	public static int getUserOldVersion() {
		return userOldVersion;
	}

	public static void setUserOldVersion(int userOldVersion) {
		SysState.userOldVersion = userOldVersion;
	}

	private static int userOldVersion;

	/**
	 * 保存子帐号ID
	 * 
	 * @param context
	 * @param id
	 */
	public static void setFieldId(Context context, String id) {
		// These entries live outside SaveState and are committed on each call.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = preferences.edit();
		editor.putString("fieldId", id);
		editor.commit();
	}

	/***
	 * 获取子帐号ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getFieldId(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns null when the entry is absent or has been cleared.
		return preferences.getString("fieldId", null);
	}

	/**
	 * 清除ID
	 * 
	 * @param context
	 */
	public static void clearFieldId(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = preferences.edit();
		editor.remove("fieldId");
		editor.commit();
	}

	/**
	 * 设置消息名称
	 * 
	 * @param context
	 * @param name
	 */
	public static void setSName(Context context, String name) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = preferences.edit();
		editor.putString("sName", name);
		editor.commit();
	}

	/**
	 * 获取消息名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getSName(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getString("sName", null);
	}

	/**
	 * 清除名称
	 * 
	 * @param context
	 */
	public static void clearSName(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = preferences.edit();
		editor.remove("sName");
		editor.commit();
	}

	/**
	 * Sizes the buffer with available() and fills it in one read call, then decodes it as UTF-8.
	 * Returns null on IOException.
	 */
	public static String readTxtFile(Context context, String fileName) {
		String s = null;
		DataInputStream fos = null;
		try {
			fos = new DataInputStream(context.getAssets().open(fileName));

			final int length = fos.available();
			byte[] data = new byte[length];
			fos.read(data);
			fos.close();
			s = new String(data, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * "pwd_state" and "autologin_state" are separate from KEY_SAVEPS and KEY_AUTOLOGIN, so these
	 * flags and the static isSavePs and isAutoLogin are stored independently.
	 */
	public static void SavePwdState(Context context, boolean state) {
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = sprefs.edit();
		editor.putBoolean("pwd_state", state);
		editor.commit();
	}

	public static void SaveAutoLogin(Context context, boolean state) {

		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = sprefs.edit();
		editor.putBoolean("autologin_state", state);
		editor.commit();
	}

	/**
	 * Stores the given string as is under "pwd".
	 */
	public static void SavePwd(Context context, String pwd) {
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = sprefs.edit();
		editor.putString("pwd", pwd);
		editor.commit();
	}

	public static void SaveUserName(Context context, String userName) {
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor editor = sprefs.edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public static boolean GetPwdState(Context context) {
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sprefs.getBoolean("pwd_state", false);
	}

	/**
	 * Reads the "autologin_state" entry, not the static isAutoLogin returned by getAutoLogin().
	 */
	public static boolean GetAutoLogin(Context context) {
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sprefs.getBoolean("autologin_state", false);
	}

	/**
	 * Defaults to "" rather than null, unlike the login-derived getters.
	 */
	public static String GetUserName(Context context) {
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sprefs.getString("userName", "");
	}

	/**
	 * Defaults to "" when no password was stored.
	 */
	public static String GetPwd(Context context) {
		final SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sprefs.getString("pwd", "");
	}
}
