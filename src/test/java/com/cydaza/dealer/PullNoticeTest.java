/*
 * Drives the background pull service through Robolectric. The first test logs in, fakes an active
 * Wi-Fi connection and takes the service start the app queued. It runs that start by hand, then
 * uses connectivity broadcasts to make the service poll and later stop. The second test checks
 * that a boot broadcast queues the service by its action. The connectivity manager's active
 * network is the state the broadcasts report, so it is set before each broadcast is sent.
 */
package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cydaza.dealer.view.RemindCenterFragment;
import com.cydaza.pull.DealerPullService;

import stubserver.ClueModule;

/** The pull service started with the app polls, a new lead posts a notice, its tap opens the reminder centre. */
@RunWith(RobolectricTestRunner.class)
public class PullNoticeTest {

	@Test
	public void newLeadNoticeOpensTheReminderCentre() throws Exception {
		AppDriver app = ClueTest.login();
		// The device is on Wi-Fi (Robolectric's network info has no type name).
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager network = (ConnectivityManager) app.top().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(wifi);
		// Robolectric records started services without creating them. The queued intent is
		// therefore taken here, checked to name the pull service, and used to build and start the
		// service by hand.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DealerPullService.class.getName(), started.getComponent().getClassName());
		// startCommand(0, 1) passes no flags and start id 1.
		Robolectric.buildService(DealerPullService.class, started).create().startCommand(0, 1);

		// The stub server gets a new lead (argument 1001) before the broadcast below prompts a
		// poll.
		ClueModule.newClue(1001);
		// With Wi-Fi active, this connectivity broadcast is what sets the service polling.
		app.top().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		NotificationManager notices = (NotificationManager) app.top().getSystemService(Context.NOTIFICATION_SERVICE);
		// Runs the app until exactly one notification has been posted; more or fewer keeps it
		// waiting.
		app.settleUntil(() -> shadowOf(notices).size() == 1);
		Notification notice = shadowOf(notices).getAllNotifications().get(0);
		assertEquals("线索推荐", shadowOf(notice).getContentTitle());
		assertEquals("新线索：以旧换旧 宝马3系", shadowOf(notice).getContentText());

		// Sending the notice's PendingIntent acts as the tap on it.
		notice.contentIntent.send();
		// Both conditions are checked together, because a check on the fragment type alone could
		// pass before the new-lead count is filled.
		app.settleUntil(() -> app.centre() instanceof RemindCenterFragment
				&& "17".equals(RemindTest.text(app, R.id.new_sl_tv)));
		// The network goes away: the service stops polling.
		shadowOf(network).setActiveNetworkInfo(null);
		app.top().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Settling lets the service handle the loss of network before the test ends.
		app.settle();
	}

	@Test
	public void bootStartsThePullService() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The boot broadcast reaches the receiver only once the main looper is idled on the next
		// line.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The boot receiver starts the service from a thread of its own.
		Intent started = null;
		// Polls up to 100 times at 20 ms each, about two seconds. If no start arrives, started
		// stays null and the assertion below fails on it.
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(20);
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		}
		// The boot path starts the service by its action name, not by component class.
		assertEquals(DealerPullService.PULLSERVICE_NAME, started.getAction());
	}
}
