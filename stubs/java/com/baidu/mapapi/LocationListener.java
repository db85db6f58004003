// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): receives the fixes MKLocationManager hands on.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
