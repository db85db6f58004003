// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): the search service. The app only
// initialises it and sends no search, so the stand-in answers nothing.
package com.baidu.mapapi;

public class MKSearch {
	public boolean init(BMapManager bmapMan, MKSearchListener listener) {
		return bmapMan != null;
	}
}
