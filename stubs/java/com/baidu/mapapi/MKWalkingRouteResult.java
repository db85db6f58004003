// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): a search result type; the stand-in searches nothing.
package com.baidu.mapapi;

public class MKWalkingRouteResult {
}
