package com.cydaza.dealer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;

import stubserver.AccountModule;

/** The settings show the version and check it against the one the server announced at the start. */
@RunWith(RobolectricTestRunner.class)
public class SetFragmentTest {

	@Test
	public void updateCheckOffersTheAnnouncedVersion() throws Exception {
		AppDriver app = AppDriver.start();
		// This is set before launch because the start's version check (1001) answers with
		// latestVersion. 1.1 compares above the app's 1.0, giving suggestion level 2, an update
		// offer.
		AccountModule.latestVersion = "1.1";
		// The start offers the update too, in a dialog Robolectric's showDialog(int, Bundle) does not
		// build (it calls onCreateDialog(int) only); on the first start the guide pages go on anyway.
		app.launch();
		app.passGuide().login("dealer01", "123456");

		app.menu(R.id.set_ib);
		assertEquals("V 1.0", ((TextView) app.find(R.id.version_info_tv)).getText().toString());
		app.click(R.id.update_ll);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals("检测到新版本，是否立即更新？", shadowOf(update).getMessage().toString());

		// 升级 opens the download page in the browser, then the app exits through StartActivity.
		Activity frame = app.top();
		app.click(update.getButton(DialogInterface.BUTTON_POSITIVE));
		// The last intent sent is the browser's, and its data must equal the download URL that
		// SysState holds.
		assertEquals(SysState.getDownUrl(), app.sent.get(app.sent.size() - 1).getDataString());
		app.settleUntil(() -> frame.isDestroyed());
	}
}
