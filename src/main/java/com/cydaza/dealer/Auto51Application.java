/*
 * Application subclass that prepares a resource cache at startup and, when initBaiduMap is called,
 * starts the Baidu map manager, a reverse-geocoding search listener and a location listener.
 * initBaiduMap stores the manager's init result in isSuccess, and startLocation and stopLocation
 * act only when it is true. The location listener hands the first non-null fix to
 * AutoManager.setLocation and then stops updates. Low-memory warnings are passed on to
 * ResourceMessage.
 */
package com.cydaza.dealer;

import android.app.Application;
import android.location.Location;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.hh.util.ResourceMessage;
import com.hh.util.Tools;

/**
 * 
 * 应用级别的类
 *
 */
public class Auto51Application extends Application {
	public BMapManager 			mBMapMan = null;
	private LocationListener 	mLocationListener = null;
	/**
	 * Set only by initBaiduMap, so startLocation and stopLocation do nothing before it runs or
	 * when map init failed.
	 */
	private boolean 			isSuccess = false;
	/**
	 * Starts true and is only ever cleared, by MyGeneralListener.onGetPermissionState.
	 */
	private static boolean 		m_bKeyRight = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity, so the cache is ready before an
		// activity's AutoManager.Init calls initBaiduMap.
		ResourceMessage.INIT(this,"/sdcard/51auto/cache/");
	}
	
	/**
	 * 初始化百度地图
	 */
	public void initBaiduMap(){
		mBMapMan = new BMapManager(this);
		isSuccess = mBMapMan.init(
				"BAIDU_MAP_KEY_PLACEHOLDER",new MyGeneralListener());
		Tools.debug("test","百度定位初始化："+isSuccess);
		
		// mksearch already exists here because field initializers run at construction. Of these
		// callbacks, only onGetAddrResult does any work: it logs the address and the city.
		mksearch.init(mBMapMan, new MKSearchListener() {
			
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {				
			}
			
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0,
					int arg1) {				
			}
			
			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
			}
			
			@Override
			public void onGetRGCShareUrlResult(String arg0, int arg1) {				
			}
			
			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {				
			}
			
			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
			}
			
			@Override
			public void onGetAddrResult(MKAddrInfo result, int iError) {
				// A null result or a non-zero error code ends the callback after a log line, and
				// nothing is stored.
				if (result == null || iError != 0) {
					Tools.debug("test","百度未获得地址！！");
					return;
				}
				StringBuffer sb=new StringBuffer();
				sb.append(result.strAddr).append("\n");
				sb.append(result.addressComponents.city).append("\n");
				Tools.debug("test","百度查询地址："+sb.toString());
				
			}
			
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult arg0,
					int arg1) {		
			}
			
			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {	
			}
		});
		
		mLocationListener = new LocationListener() {
			
			@Override
			public void onLocationChanged(Location location) {
				
				if (location != null){
					String strLog = String.format("您当前的位置:\r\n经度:%f\r\n纬度:%f",
							location.getLongitude(), location.getLatitude());

						int lon = (int)(location.getLongitude()*1E6);
						int lat = (int)(location.getLatitude()*1E6);	
						Tools.debug("get location:"+strLog);
						AutoManager.setLocation(Auto51Application.this,location);

						// Stopping after the first fix means startLocation must be called again to
						// get a new position.
						stopLocation();
					}
				}
		};
		
		// Updates start only if init succeeded; otherwise mBMapMan exists but no location is ever
		// requested.
		if (isSuccess){
			mBMapMan.getLocationManager().setNotifyInternal(10, 5);
			
			startLocation();
		}

	}
	
	MKSearch mksearch = new MKSearch();

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			Tools.debug( "onGetNetworkState error is "+iError );
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.d("MyGeneralListener", "onGetPermissionState error is " + iError);
			if (iError == 300) {
				// 授权Key错误：
				m_bKeyRight = false;
			}
		}
	}

	@Override  
	 public void onLowMemory() {  
	  super.onLowMemory();  
	  Tools.debug("test","内存报警！！！！");
	  ResourceMessage.onLowMemory();
	 }
	
	/**
	 * Registers the listener before starting the manager. Returns true when the request was issued
	 * and false when map init has not succeeded.
	 */
	public boolean startLocation(){
		boolean lbreturn = false;
		if (isSuccess){
			mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
			mBMapMan.start();
			Log.d("test","get location start");
			lbreturn = true;
		}
		return lbreturn;
	}
	
	public boolean stopLocation(){
		boolean lbreturn = false;
		if (isSuccess){
			mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			mBMapMan.stop();
			Log.d("test","get location stop");
			lbreturn = true;
		}
		return lbreturn;
	}
}
