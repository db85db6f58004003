/*
 * Starts from the login screen, opens registration and then its region button, and walks the
 * picker. It taps 广东 once the province rows have loaded, then waits for the city rows that replace
 * them in the same ListView. The chosen city must come back as the button's text.
 */
package com.cydaza.dealer.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.Button;
import android.widget.ListView;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;

/** The region picker, province then city, from the local database. */
@RunWith(RobolectricTestRunner.class)
public class SelProvinceTest {

	@Test
	public void aProvinceThenOneOfItsCities() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide();
		// reg_bu opens registration; right_bt on that form opens the region picker.
		app.click(R.id.reg_bu).click(R.id.right_bt);
		app.settleUntil(() -> ((ListView) app.find(R.id.listview)).getCount() > 1);
		app.clickRow(R.id.listview, "广东");

		app.settleUntil(() -> ((ListView) app.find(R.id.listview)).getCount() > 0);
		// The expected list holds every text in the window, including the title and the blank row,
		// so any change to the layout's labels changes it too.
		assertEquals("[城市选择, 不限城市,  , 广州, 深圳, 东莞]", AppDriver.texts(app.top().getWindow().getDecorView()).toString());
		app.clickRow(R.id.listview, "深圳");

		assertEquals("深圳", ((Button) app.find(R.id.right_bt)).getText().toString());
	}
}
