/*
 * Builds and posts a status-bar notification for a PullInfoResult whose push type is "3", using
 * the result title as both ticker and body text. Tapping it opens PullInfoDetailsActivity with the
 * whole result in the "key_pullinfo" extra. Random numbers serve as both the PendingIntent request
 * code and the notification id, so separate results usually show as separate notifications with
 * separate pending intents instead of replacing earlier ones.
 */
package com.cydaza.pull;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cydaza.dealer.R;
import com.cydaza.model.PullInfoResult;
import com.hh.util.Tools;

import java.util.Random;

public class PullNotifier {
	
	
    private Context context;

    private NotificationManager notificationManager;
    
    /**
     * Seeded once from the clock and shared by every PullNotifier.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    public PullNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    public void notify(PullInfoResult contentObj) {
        if (contentObj != null) {
            Tools.debug("pull", "notify()..." + contentObj.getTitle());
            // The block below runs only when the trimmed push type equals "3"; getPushType must
            // not be null.
            String showmsg = contentObj.getTitle();

			// 只有线索推荐类型才显示通知
			if (!contentObj.getPushType().trim().equals("1")
					&& !contentObj.getPushType().trim().equals("2")
					&& contentObj.getPushType().trim().equals("3")) {
				String notificationTitle = "线索推荐";

	            // Create notification
	            Notification notification = new Notification();
	            notification.icon = R.drawable.pushicon;//显示图标
	            // defaults is assigned first and then ORed, so lights, sound and vibration all
	            // apply.
	            notification.defaults = Notification.DEFAULT_LIGHTS;
	            notification.defaults |= Notification.DEFAULT_SOUND;
	            notification.defaults |= Notification.DEFAULT_VIBRATE;
	            notification.flags |= Notification.FLAG_AUTO_CANCEL;  //  在通知栏上点击此通知后自动清除此通知
	            notification.when = System.currentTimeMillis();
	            //客户端状态栏通知显示  
	              notification.tickerText = showmsg;

	            // The result travels as a Serializable extra, which PullInfoDetailsActivity reads
	            // back under the same key.
	            Intent notificationIntent = new Intent(context,PullInfoDetailsActivity.class);
	            notificationIntent.putExtra("key_pullinfo", contentObj);//传入serializable

	            notificationIntent
	            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//为activity创建新的任务栈，
	            notificationIntent
	                    .setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);//不显示在最近任务列表中
	            notificationIntent
	                    .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);//不保留在历史栈中
	            notificationIntent
	                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//一个任务栈中顶置
	            notificationIntent
	                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //在当前任务堆栈中，当前Activity上的所有Activity被销毁
	            // 封装intent
	            PendingIntent contentIntent = PendingIntent.getActivity(
	                    context,
	                    random.nextInt(),
	                    notificationIntent,
	                    PendingIntent.FLAG_UPDATE_CURRENT
	            );
	            //创建在通知栏上显示的的信息
	           
	            notification.setLatestEventInfo(
	            		context,
	            	    notificationTitle,
	            	    showmsg,
	                    contentIntent
	            );//创建通知栏上的状态显示内容。

	            // A random id makes each call post a new notification instead of replacing the
	            // last one; the random request code above keeps each PendingIntent distinct, so
	            // FLAG_UPDATE_CURRENT does not overwrite the extras of earlier notifications.
	            notificationManager.notify(
	                      random.nextInt(),//可多现。
	                      notification
	            );
			}
        }
    }
    
}
