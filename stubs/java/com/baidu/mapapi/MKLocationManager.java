// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): the location manager. While the
// BMapManager runs, it hands on every fix of Android's own LocationManager to the registered
// com.baidu.mapapi.LocationListener objects.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
	private final android.location.LocationManager mManager;
	private final List<LocationListener> mListeners = new ArrayList<LocationListener>();
	private long mMinTime = 0;
	private boolean mStarted;

	private final android.location.LocationListener mFixListener = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			// A copy, since a listener may remove itself on its fix.
			for (LocationListener l : new ArrayList<LocationListener>(mListeners)) {
				l.onLocationChanged(location);
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	MKLocationManager(Context con) {
		mManager = (android.location.LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * @param maxSecond longest gap between two fixes, in seconds
	 * @param minSecond shortest gap between two fixes, in seconds
	 */
	public void setNotifyInternal(int maxSecond, int minSecond) {
		mMinTime = minSecond * 1000L;
	}

	public void requestLocationUpdates(LocationListener listener) {
		mListeners.add(listener);
	}

	public void removeUpdates(LocationListener listener) {
		mListeners.remove(listener);
	}

	void start() {
		if (!mStarted) {
			mStarted = true;
			for (String provider : mManager.getProviders(true)) {
				mManager.requestLocationUpdates(provider, mMinTime, 0, mFixListener, Looper.getMainLooper());
			}
		}
	}

	void stop() {
		if (mStarted) {
			mStarted = false;
			mManager.removeUpdates(mFixListener);
		}
	}
}
