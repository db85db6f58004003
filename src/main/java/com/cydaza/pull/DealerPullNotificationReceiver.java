/*
 * Turns a broadcast carrying a PullInfoResult under the extra "key_pullinfo" into a status-bar
 * notification through PullNotifier, skipping results whose title is null or empty.
 */
package com.cydaza.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cydaza.model.PullInfoResult;
import com.hh.util.Tools;

public class DealerPullNotificationReceiver  extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
         if (intent != null) {
             PullInfoResult pullresult = (PullInfoResult) intent
                     .getSerializableExtra("key_pullinfo");//接收serializable并强制转换。
             Tools.debug("pull","dealer onReceive "+pullresult.getTitle());
             // TextUtils.isEmpty treats null and "" alike, so either one skips the notification.
             if (!TextUtils.isEmpty(pullresult.getTitle())) {
                 PullNotifier notifier = new PullNotifier(
                         context);
                 notifier.notify(pullresult); //调用推送方法。
             }
         }
	}
}
