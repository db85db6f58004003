// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): the listener BMapManager.init reports to.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
