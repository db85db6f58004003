/*
 * Starts the app past its guide and feeds a GPS fix to the location manager's shadow. It then
 * waits until AutoManager holds local info, checks the city and province ids derived from the fix,
 * and checks that the register screen puts the city on its region button.
 */
package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

/** The device's location gives the current city, which the register screen offers as its region. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStandIn.class)
public class AutoManagerTest {

	@Test
	public void theDeviceLocationGivesTheCurrentCity() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.22);
		fix.setLongitude(121.48);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.top().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Without this condition the asserts could run before the fix has become local info.
		app.settleUntil(() -> AutoManager.getLocalInfo() != null);

		assertEquals("201", AutoManager.getCityId());
		assertEquals("2", AutoManager.getLocalInfo().getSelProvinceId());
		app.click(R.id.reg_bu);
		assertEquals("上海", ((Button) app.find(R.id.right_bt)).getText().toString());
	}
}
