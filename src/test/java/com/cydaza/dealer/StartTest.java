package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.cydaza.dealer.view.LoginFragment;

/**
 * The first start checks the version, loads the configuration table, pages through the guide
 * and lands on the login screen; prints each screen (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartPagesThroughTheGuideToTheLoginScreen() throws Exception {
		AppDriver app = AppDriver.start().launch();
		// The printed screens are the output of the README's start command.
		System.out.println(app.describe());
		app.passGuide();
		System.out.println(app.describe());
		assertTrue(app.centre() instanceof LoginFragment);
		// Entry 2 of the configuration table is only present if the table was loaded during start.
		assertEquals("400-820-5151", SysState.GetSysConfig(2));
	}
}
