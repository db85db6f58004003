// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): the map engine. It checks no key
// with a server; its location manager hands on the fixes of Android's own LocationManager.
package com.baidu.mapapi;

import android.content.Context;
import android.text.TextUtils;

public class BMapManager {
	private final Context mContext;
	private MKLocationManager mLocationManager;

	public BMapManager(Context con) {
		mContext = con;
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		mLocationManager = new MKLocationManager(mContext);
		return !TextUtils.isEmpty(strKey);
	}

	public MKLocationManager getLocationManager() {
		return mLocationManager;
	}

	public boolean start() {
		if (mLocationManager == null) {
			return false;
		}
		mLocationManager.start();
		return true;
	}

	public boolean stop() {
		if (mLocationManager == null) {
			return false;
		}
		mLocationManager.stop();
		return true;
	}
}
