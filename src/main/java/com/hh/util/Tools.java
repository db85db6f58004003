/*
 * Static helpers for logging, app and device details, unit conversion, phone number checks, bitmap
 * and Map encoding, asset bitmaps, opening a browser and reverse geocoding to a city name. Logging
 * goes through one debug method gated by a shared flag and tag. Most helpers catch failures and
 * return null or an empty string.
 */
package com.hh.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

/**
 * 通用工具
 */
public class Tools {
	/**
	 * Shared static defaults: SetTAG and SetDebug change them for every caller in the process.
	 */
	private static String TAG = "hh";
	private static boolean isDebug = true;

	public static void SetTAG(String tag) {
		TAG = tag;
	}

	public static void SetDebug(boolean debug) {
		isDebug = debug;
	}

	public static void debug(String msg) {
		debug('d', TAG, msg);
	}

	public static void debug(String tag, String msg) {
		debug('d', tag, msg);
	}

	public static void debug(char level, String msg) {
		debug(level, TAG, msg);
	}

	/**
	 * subTag is joined to the message with a space and logged under tag at debug level.
	 */
	public static void debug(String tag, String subTag, String msg) {
		debug('d', tag, subTag + " " + msg);
	}

	/**
	 * 输出日志，level: 'e' 错误，'w' 警告，'i' 信息，其它为调试
	 */
	public static void debug(char level, String tag, String msg) {
		// With debugging off, every debug overload logs nothing.
		if (!isDebug) {
			return;
		}
		// A null message is logged as the text "null".
		String text = String.valueOf(msg);
		switch (level) {
		case 'e':
			Log.e(tag, text);
			break;
		case 'w':
			Log.w(tag, text);
			break;
		case 'i':
			Log.i(tag, text);
			break;
		default:
			Log.d(tag, text);
		}
	}

	public static void printOutToConsole(String msg) {
		debug(msg);
	}

	/**
	 * 应用版本名
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int dip2px(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, so
		// 5.
		return (int) (dip * scale + 0.5f);
	}

	public static String getTimeStamp() {
		// Formats the device's local time at the moment of the call.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * 手机号码：1开头的11位数字
	 */
	public static boolean isPhoneNumberValid(String phone) {
		// The whole string must match, so spaces or a country prefix fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static byte[] bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparency is lost.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Map 序列化后转为 Base64，保证经 String 往返不变
	 */
	public static byte[] MapToBytes(Map<Integer, String> map) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(out);
			// Copying into a HashMap makes the serialized object a HashMap whatever map class was
			// passed in.
			oos.writeObject(new HashMap<Integer, String>(map));
			oos.close();
			// Base64 output is plain ASCII, so it can go through a String unchanged.
			return Base64.encodeBase64(out.toByteArray());
		} catch (Exception e) {
			debug('e', TAG, e.toString());
			return null;
		}
	}

	public static Object BytesToMap(byte[] bytes) {
		try {
			// Returns whatever object was serialized; the caller must cast it.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decodeBase64(bytes)));
			Object map = ois.readObject();
			ois.close();
			return map;
		} catch (Exception e) {
			debug('e', TAG, e.toString());
			return null;
		}
	}

	/**
	 * 读取 assets 中的图片，不存在时返回null
	 */
	public static Bitmap getAssetsBitmap(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 用浏览器打开网址
	 */
	public static void gotoUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a non-Activity context start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 由位置取得城市名，失败时返回null
	 */
	public static String getAddressByGps(Context context, Location location, String key) {
		if (location == null) {
			return null;
		}
		try {
			// Asks the Geocoder for at most one address.
			List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
			if (list != null && !list.isEmpty()) {
				// getLocality can itself be null for an address without a city.
				return list.get(0).getLocality();
			}
		} catch (Exception e) {
			debug('e', TAG, e.toString());
		}
		return null;
	}
}
