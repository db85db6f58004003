/*
 * Checks the reminder centre for dealer02. openRemindCenter switches the frame's centre through
 * the static frame accessor and waits until the counts are loaded. The test then taps one count's
 * row at a time and checks the list it opens. text is also used by PullNoticeTest to read a
 * TextView's string.
 */
package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

import com.cydaza.dealer.view.RemindCenterFragment;
import com.cydaza.dealer.view.SellCarListFragment;

/** The reminder centre's counts, each opening its list. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

	/** Opens the reminder centre as a tapped lead notice does while the app runs. */
	static void openRemindCenter(AppDriver app) {
		AutoManager.GetSFA().gotoRCF();
		// Waiting for the new-lead count of 2 ensures the counts are in place before callers read
		// them.
		app.settleUntil(() -> app.centre() instanceof RemindCenterFragment
				&& ((TextView) app.find(R.id.new_sl_tv)).getText().toString().equals("2"));
	}

	static String text(AppDriver app, int id) {
		return ((TextView) app.find(id)).getText().toString();
	}

	@Test
	public void countsOpenTheirLists() throws Exception {
		// Logs in first, because openRemindCenter reaches the centre through the running frame
		// activity.
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer02", "123456");
		openRemindCenter(app);
		assertEquals("1", text(app, R.id.miss_sl_tv));
		assertEquals("1", text(app, R.id.xj_sl_tv));
		assertEquals("1", text(app, R.id.nopass_sl_tv));
		app.click(R.id.new_ll);
		ClueTest.showsTitle(app, "待处理(2)");

		// The centre is reopened before each tap, since each list replaces it in the centre.
		openRemindCenter(app);
		app.click(R.id.miss_ll);
		ClueTest.showsTitle(app, "已错过(1)");

		openRemindCenter(app);
		app.click(R.id.xj_ll);
		assertTrue(app.centre() instanceof SellCarListFragment);
		// Waits for a car row to load before checking for the 下架车 label on this list.
		app.settleUntil(() -> AppDriver.texts(app.centre().getView()).contains("本田雅阁\n2.0L 自动 舒适版"));
		assertTrue(AppDriver.texts(app.centre().getView()).contains("下架车"));
	}
}
