/*
 * Answers Geocoder.getFromLocation under Robolectric by scanning a fixed table of six cities for
 * the one with the smallest plain latitude/longitude distance. It then returns a single Address in
 * Locale.CHINA whose locality is that city's name. No state is kept between calls, and maxResults
 * is not read, so the list has one entry for any input.
 */
package com.cydaza.dealer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.location.Address;
import android.location.Geocoder;

/**
 * Stand-in for the geocoding service behind android.location.Geocoder (Robolectric's own answers
 * only what is set on each instance): the nearest of a few cities.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
	/**
	 * Each row is {name, latitude, longitude}. distance casts the last two to Double, so they must
	 * stay double literals.
	 */
	private static final Object[][] CITIES = { { "北京", 39.90, 116.40 }, { "上海", 31.23, 121.47 }, { "广州", 23.13, 113.26 },
			{ "深圳", 22.54, 114.06 }, { "杭州", 30.27, 120.15 }, { "南京", 32.06, 118.80 } };

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// Starting from the first row, only a strictly smaller distance replaces the current pick,
		// so a tie keeps the earlier city.
		Object[] nearest = CITIES[0];
		for (Object[] city : CITIES) {
			if (distance(city, latitude, longitude) < distance(nearest, latitude, longitude)) {
				nearest = city;
			}
		}
		Address address = new Address(Locale.CHINA);
		address.setLocality((String) nearest[0]);
		List<Address> result = new ArrayList<Address>();
		result.add(address);
		return result;
	}

	/**
	 * Euclidean distance in degrees, used only to rank cities: from (31.0, 121.0) it is about 0.52
	 * to 上海 and 1.12 to 杭州, so 上海 wins.
	 */
	private static double distance(Object[] city, double latitude, double longitude) {
		return Math.hypot((Double) city[1] - latitude, (Double) city[2] - longitude);
	}
}
