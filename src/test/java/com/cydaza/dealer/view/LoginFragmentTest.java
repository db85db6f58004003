/*
 * Checks the login screen through AppDriver: empty fields are marked, a wrong password is refused
 * with a toast, and a ticked auto-login opens the car list after a restart. The second test swaps
 * the stub server's handler for service 7016 for one answering an unreadable body, restarts, and
 * expects the main screen all the same.
 */
package com.cydaza.dealer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.View;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;
import com.cydaza.dealer.activity.SlidingFrameActivity;

import stubserver.StubServer;

/** Log in with its checks, and the remembered auto-login of the next start, also when its reply cannot be read. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	@Test
	public void emptyFieldsAreMarkedAWrongPasswordIsRefusedAndAutoLoginLastsToTheNextStart() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide();

		app.click(R.id.login_bu);
		assertEquals(View.VISIBLE, app.find(R.id.layout_login_error_name).getVisibility());
		assertEquals(View.VISIBLE, app.find(R.id.layout_login_error_password).getVisibility());

		app.login("dealer01", "654321");
		assertEquals("登录失败:密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(app.centre() instanceof LoginFragment);

		app.click(R.id.autologin_cb).login("dealer01", "123456");
		assertTrue(app.centre() instanceof SellCarListFragment);

		// With auto-login ticked, a restart goes through the splash straight to the car list.
		app.restart();
		assertTrue(app.centre() instanceof SellCarListFragment);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void anAutoLoginReplyThatCannotBeReadStillLeavesTheSplash() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide();
		app.click(R.id.autologin_cb).login("dealer01", "123456");
		Field field = StubServer.class.getDeclaredField("services");
		field.setAccessible(true);
		// The map is private, so reflection reaches it.
		Map<Integer, StubServer.Service> services = (Map<Integer, StubServer.Service>) field.get(null);
		// put returns the handler it replaces, so the finally block can put it back even when the
		// assertion fails.
		StubServer.Service login = services.put(7016, body -> "busy");
		try {
			app.restart();
			// as after a network error, the main screen opens with the stored account
			assertTrue(app.describe(), app.top() instanceof SlidingFrameActivity);
		} finally {
			services.put(7016, login);
		}
	}
}
