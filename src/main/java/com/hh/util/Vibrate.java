/*
 * Wraps the system Vibrator: playVibrate plays the fixed pattern with the given repeat index (-1
 * plays once, 0 loops from the start), and Stop cancels it.
 */
package com.hh.util;

import android.content.Context;
import android.os.Vibrator;

public class Vibrate {
	Vibrator vibrator;

	long[] pattern = { 0, 50, 30 }; // 时长数组，第一位不动起来的时间，第
										// 2、3位与第4、5位……分别是动-停-动-停
	static final String TAG = "GameEngine";

	public Vibrate(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void playVibrate(int type) {
		vibrator.vibrate(pattern, type);
	}

	public void Stop() {
		vibrator.cancel();
	}

}
