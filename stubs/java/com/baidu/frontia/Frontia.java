// Stand-in for the Baidu Frontia SDK (com.baidu.frontia, not served): the entry to its services;
// only the social share is used.
package com.baidu.frontia;

import com.baidu.frontia.api.FrontiaSocialShare;

public class Frontia {
	private static FrontiaSocialShare socialShare;

	public static FrontiaSocialShare getSocialShare() {
		if (socialShare == null) {
			socialShare = new FrontiaSocialShare();
		}
		return socialShare;
	}
}
