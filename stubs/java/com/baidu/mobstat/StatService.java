// Stand-in for Baidu mobile statistics (com.baidu.mobstat.StatService, not served): nothing is
// sent anywhere; page visits are ignored and events are only written to the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d("StatService", eventId + " " + label);
	}
}
