package com.cydaza.dealer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;
import android.widget.CheckBox;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.view.LoginFragment;
import com.cydaza.dealer.view.SellCarListFragment;

/**
 * The left menu: what a child account may open, back handling, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftFragmentTest {

	/** The menu's header, and a child account's entries limited. */
	@Test
	public void aChildAccountSeesItsShopAndLimitedEntries() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide().login("sales01", "123456");
		View menu = app.fragment(R.id.left_frame).getView();
		assertEquals("[诚信二手车行, 赵销售|销售顾问, 车源管理, 提醒中心, 线索管理, 行情价, 拍卖, 退出登录]",
				AppDriver.texts(menu).toString());
		// A child account's leads and auction entries are disabled, but publishing cars stays
		// enabled.
		assertFalse(menu.findViewById(R.id.xsgl_bu).isEnabled());
		assertFalse(menu.findViewById(R.id.price_bu).isEnabled());
		assertTrue(menu.findViewById(R.id.fbcy_bu).isEnabled());
		// A tap on a barred entry's row, beside its button, opens nothing either.
		app.click(R.id.left_b);
		for (int row : new int[] { R.id.left_xsgl_ll, R.id.left_txzx_ll, R.id.left_ttp_ll }) {
			app.tap(menu.findViewById(row), 1, 1);
			// The centre screen must not change after any of the three taps.
			assertTrue(app.centre() instanceof SellCarListFragment);
		}
		// Back first closes the open menu and stays; with the menu closed it asks to exit.
		app.back();
		// closeLeft() returns false here, which shows the first back already closed the menu.
		assertFalse(((SlidingFrameActivity) app.top()).closeLeft());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		app.back();
		// Only the second back, with the menu closed, shows the exit dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Log out from the menu; the next start shows the login screen. */
	@Test
	public void logOutThenTheNextStartShowsTheLoginScreen() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide();
		// Auto-login is on here, yet logging out from the menu must turn it off, as the restart
		// shows.
		app.click(R.id.autologin_cb).login("dealer01", "123456");

		app.menu(R.id.loginout_bu);
		assertTrue(app.centre() instanceof LoginFragment);

		app.restart();
		assertTrue(app.centre() instanceof LoginFragment);
		assertFalse(((CheckBox) app.find(R.id.autologin_cb)).isChecked());
	}
}
