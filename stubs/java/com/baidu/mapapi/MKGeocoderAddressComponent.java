// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): the parts of an address.
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
	public String city;
}
