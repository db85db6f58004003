package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.view.LoginFragment;

/**
 * The first start checks the version, loads the configuration table, pages through the guide
 * and lands on the login screen; prints each screen (the README's start command). Back on the
 * splash and on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartPagesThroughTheGuideToTheLoginScreen() throws Exception {
		AppDriver app = AppDriver.start().launch();
		System.out.println(app.describe());
		app.passGuide();
		System.out.println(app.describe());
		assertTrue(app.centre() instanceof LoginFragment);
		assertEquals("400-820-5151", SysState.GetSysConfig(2));
	}

	@Test
	public void backOnTheSplashOpensTheMainScreenOnce() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		app.reopen().back();
		assertTrue(app.top() instanceof SlidingFrameActivity);
		// the launcher's StartActivity and one main screen, also after the version reply
		assertEquals(2, app.screens());
	}

	@Test
	public void backOnTheMainScreenAsksBeforeLeaving() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		app.back();
		assertTrue(app.top() instanceof SlidingFrameActivity);
		assertEquals("是否退出车商助手系统？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
