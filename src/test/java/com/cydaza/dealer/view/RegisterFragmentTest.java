/*
 * Walks the registration form against the stub AccountModule, typing the SMS code the stub stored
 * for the phone number. It then logs in with the new account. The second test leaves during the
 * code countdown and advances the clock past it.
 */
package com.cydaza.dealer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;

import stubserver.AccountModule;

/** Register a dealer with an SMS code and a region, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

	@Test
	public void registerThenLogIn() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide();
		app.click(R.id.reg_bu);

		// Requesting a code makes AccountModule.smsCodes hold it under this phone number, which
		// the submit step below reads.
		app.type(R.id.layout_register_admin_phone, "13912345678").click(R.id.verification_bt);
		assertEquals("请查收验证码", ShadowToast.getTextOfLatestToast());
		app.click(R.id.right_bt);
		// Once the province list has more than one row, 北京 is picked from it with no city step
		// after.
		app.settleUntil(() -> ((ListView) app.find(R.id.listview)).getCount() > 1);
		app.clickRow(R.id.listview, "北京");
		assertEquals("北京", ((Button) app.find(R.id.right_bt)).getText().toString());

		app.type(R.id.layout_register_user_name, "newdealer").type(R.id.layout_register_password, "pw1234")
				.type(R.id.layout_register_company_name, "新星车行").type(R.id.layout_register_admin_name, "钱经理")
				.type(R.id.layout_register_code, AccountModule.smsCodes.get("13912345678"))
				.click(R.id.layout_register_submit_btn);
		assertEquals("注册成功！！", ShadowToast.getTextOfLatestToast());
		// The region chosen as 北京 is stored on the account as zone id 101.
		assertEquals(101, AccountModule.account("newdealer").getZoneId());

		app.login("newdealer", "pw1234");
		assertTrue(app.centre() instanceof SellCarListFragment);
		// A new account has no cars, so the list shows its empty text.
		assertTrue(AppDriver.texts(app.centre().getView()).contains("没有车源"));
	}

	@Test
	public void backDuringTheCountdownEndsIt() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide();
		app.click(R.id.reg_bu);
		app.type(R.id.layout_register_admin_phone, "13912345678").click(R.id.verification_bt);
		// Back during the countdown returns to the login screen.
		app.back();
		assertTrue(app.centre() instanceof LoginFragment);
		// Advancing the main looper 61 seconds lets any countdown work left from the closed
		// registration screen run; the test passes if none of it throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
	}
}
