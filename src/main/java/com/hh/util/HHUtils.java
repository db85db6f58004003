/*
 * Picks the first non-empty string, checks that no string is empty, and formats numbers with at
 * most npoint decimals and no trailing zeros through DecimalFormat, optionally after dividing a
 * digit string by div.
 */
package com.hh.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class HHUtils {
	public static String getString(String... strs) {
		for (int i = 0; i < strs.length; i++) {
			if (!TextUtils.isEmpty(strs[i])) {
				// The first argument that is neither null nor empty wins, e.g. (null, "", "a")
				// returns "a".
				return strs[i];
			}
		}
		return null;
	}

	public static boolean isNotEmpty(String... strs) {
		for (int i = 0; i < strs.length; i++) {
			if (TextUtils.isEmpty(strs[i])) {
				return false;
			}
		}
		return true;
	}

	public static String getKeepPointString(double p, int npoint) {
		DecimalFormat df = new DecimalFormat();
		df.setMinimumFractionDigits(0);
		df.setMaximumFractionDigits(npoint);
		return df.format(p);
	}

	public static String getKeepPointString(String num, double div, int npoint) {
		String result = null;
		// Signs and decimal points fail isDigitsOnly, so "-5" or "1.5" returns null.
		if (TextUtils.isDigitsOnly(num)) {
			int wan;
			try {
				wan = Integer.parseInt(num);
			} catch (NumberFormatException e) {
				return null;
			}
			double p = wan / div;
			DecimalFormat df = new DecimalFormat();
			df.setMinimumFractionDigits(0);
			df.setMaximumFractionDigits(npoint);
			result = df.format(p);
		}
		return result;
	}
}
