package com.cydaza.db;

import com.cydaza.model.SubscriptionInfo;

import java.util.ArrayList;

/**
 * 用户数据：订阅条件和收藏，SysState 把它们存入首选项。
 */
public class UserData {
	public ArrayList<SubscriptionInfo> user_subscription = new ArrayList<SubscriptionInfo>();
	public ArrayList<String> user_favorite = new ArrayList<String>();

	/**
	 * @return false when the same subscription is already kept
	 */
	public boolean saveSubscription(SubscriptionInfo subinfo) {
		if (subinfo == null || user_subscription.contains(subinfo)) {
			return false;
		}
		return user_subscription.add(subinfo);
	}

	/**
	 * @return false when the id is already kept
	 */
	public boolean saveFavorite(String collectid) {
		if (collectid == null || user_favorite.contains(collectid)) {
			return false;
		}
		return user_favorite.add(collectid);
	}

	public boolean delFavorite(String collectid) {
		return user_favorite.remove(collectid);
	}
}
