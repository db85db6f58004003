// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): a reverse-geocode result.
package com.baidu.mapapi;

public class MKAddrInfo {
	public String strAddr;
	public MKGeocoderAddressComponent addressComponents;
}
