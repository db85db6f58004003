package com.blue.libs.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

	/**
	 * Decodes a drawable resource; null when the id names no bitmap.
	 */
	public static Bitmap getBitmapByResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
