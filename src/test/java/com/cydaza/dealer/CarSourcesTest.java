/*
 * Checks the dealer's car list, its row actions and the car detail page. Each test starts a fresh
 * driver and logs in a seeded dealer, then works the centre fragment's car ListView through
 * helpers that lay out its rows before reading them. Taps run through the driver so that each one
 * settles. Results are read from screen texts, toasts and dialogs, and from CarModule's records on
 * the server, which show what the app sent.
 */
package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.activity.SellInfoWebActivity;
import com.cydaza.dealer.view.MyCarListFragment;
import com.cydaza.dealer.view.SellCarListFragment;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import stubserver.CarModule;
import stubserver.StubServer;

/** The dealer's car list, its row actions and the car detail page. */
@RunWith(RobolectricTestRunner.class)
public class CarSourcesTest {

	/** Counts per status, a status switch, the brand/family filter and refresh all. */
	@Test
	public void listShowsCountsSwitchesFiltersAndRefreshes() throws Exception {
		// dealer01 has three cars with status 1, so the header count and the list length agree at
		// 3.
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		assertEquals("(3)", text(app.find(R.id.sell_car_list_view_pager_sell_number)));
		assertEquals(3, list(app).getCount());

		// Tapping the title opens a popup window listing every status with its count, plus a
		// refresh entry; popup() reads the newest popup's content.
		app.click(R.id.title_ll);
		assertEquals("[在售车, (3), 待审核, (1), 未通过, (1), 下架车, (1), 已售车, (1), 刷新]", AppDriver.texts(popup()).toString());
		// Picking the off-shelf status changes the title, the count and the list together, down to
		// the one car with that status.
		app.click(popup().findViewById(R.id.sell_car_list_view_pager_sell_type_xjc_rl));
		assertEquals("下架车", text(app.find(R.id.title_t)));
		assertEquals("(1)", text(app.find(R.id.sell_car_list_view_pager_sell_number)));
		assertEquals("大众速腾\n1.4T 自动 豪华型", car(app, 0));

		app.click(R.id.title_ll);
		// Back on the three cars on sale before filtering, so the brand and family picks below
		// narrow those three to one.
		app.click(popup().findViewById(R.id.sell_car_list_view_pager_sell_type_zsc_rl));
		// The right button opens the filter panel in the right frame; the brand row is picked
		// first, because the family list is picked from after it.
		app.click(R.id.right_b);
		View panel = app.fragment(R.id.right_frame).getView();
		app.clickRow((ListView) panel.findViewById(R.id.contrast_lv), "大众");
		app.clickRow((ListView) panel.findViewById(R.id.layout_screening_family_list), "速腾");
		assertEquals(1, list(app).getCount());
		assertEquals("大众速腾\n1.6L 手动 时尚型", car(app, 0));

		app.click(R.id.title_ll);
		app.click(popup().findViewById(R.id.sell_car_list_view_pager_sell_type_refresh));
		assertEquals("车源刷新完成", ShadowToast.getTextOfLatestToast());
		// Every status-1 record of dealer01 on the server must now carry today's date as its
		// recordTime, which shows that refresh reached each car.
		for (JsonObject car : CarModule.cars("dealer01", 1)) {
			assertEquals(LocalDate.now().toString(), car.get("recordTime").getAsString());
		}
	}

	/**
	 * The row actions from the menu's reminders entry, shown to an ordinary dealer, which lists and counts only
	 * the user's own cars: marking the second car sold asks first, then that car leaves the list and
	 * the counts follow; the car sources screen still shows all the dealer's cars, another salesman's too.
	 */
	@Test
	public void soldAsksFirstAndTheCountsFollow() throws Exception {
		AppDriver app = AppDriver.start();
		// The extra car is added to the server before launch, so the lists loaded after login
		// already hold it.
		CarModule.add(StubServer.GSON.fromJson("{email: dealer02, salerId: '2005', status: 1, vehicleKey: HD001, price: '10.80'}", JsonObject.class));
		app.launch().passGuide().login("dealer02", "123456");
		// The reminders entry swaps the centre frame to MyCarListFragment, with its own counts.
		app.menu(R.id.left_txzx_ll);
		assertTrue(app.centre() instanceof MyCarListFragment);
		assertEquals("(2)", text(app.find(R.id.sell_car_list_view_pager_sell_number)));
		assertEquals(2, list(app).getCount());
		app.click(R.id.title_ll);
		assertEquals("[在售车, (2), 待审核, (1), 未通过, (1), 下架车, (1), 已售车, (1), 刷新]", AppDriver.texts(popup()).toString());
		app.click(popup().findViewById(R.id.sell_car_list_view_pager_sell_type_zsc_rl));
		app.click(R.id.right_b);
		// The brand list shows a letter header before each group of brands.
		assertEquals("[B, 宝马, D, 大众]", AppDriver.texts(app.fragment(R.id.right_frame).getView().findViewById(R.id.contrast_lv)).toString());
		// The second row's car is kept so the test can see it leave the on-sale list and appear
		// among the sold cars.
		String sold = car(app, 1);
		// Tapping the row's image shows its action buttons; the sold action then only opens a
		// confirming AlertDialog, and nothing changes until the positive button is pressed.
		app.click(rowView(app, 1).findViewById(R.id.sell_car_list_view_imageView));
		app.click(rowView(app, 1).findViewById(R.id.sell_car_list_view_item_ys));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定设置为已售吗？", shadowOf(confirm).getMessage().toString());
		app.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

		// After confirming, the on-sale count falls from 2 to 1 while the sold count rises to 2.
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("(1)", text(app.find(R.id.sell_car_list_view_pager_sell_number)));
		assertEquals(1, list(app).getCount());
		assertFalse(car(app, 0).equals(sold));
		app.click(R.id.title_ll);
		app.click(popup().findViewById(R.id.sell_car_list_view_pager_sell_type_ysc_rl));
		assertEquals("(2)", text(app.find(R.id.sell_car_list_view_pager_sell_number)));
		assertTrue(AppDriver.texts(list(app)).contains(sold));

		// The car sources screen also counts 2 sold cars, and its list must hold a car from
		// outside the reminders list.
		app.menu(R.id.left_cygl_ll);
		assertTrue(app.centre() instanceof SellCarListFragment);
		assertEquals("(2)", text(app.find(R.id.sell_car_list_view_pager_sell_number)));
		assertTrue(AppDriver.texts(list(app)).contains("本田雅阁\n2.0L 自动 舒适版"));
	}

	/** A special price that is only a dot or not under the current one is refused; a good one shows, then is cancelled. */
	@Test
	public void specialPriceRefusesAHigherPriceThenSetsAndCancels() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		// The id of dealer01's first status-1 car, used to read that car's server record after
		// each action.
		String id = CarModule.cars("dealer01", 1).get(0).get("id").getAsString();
		app.click(rowView(app, 0).findViewById(R.id.sell_car_list_view_imageView));
		app.click(rowView(app, 0).findViewById(R.id.sell_car_list_view_item_tj));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shows the current price of 8.90 that the special price is compared with.
		assertEquals("8.90", ((TextView) dialog.findViewById(R.id.dialog_cheap_original_price)).getText().toString());
		((EditText) dialog.findViewById(R.id.dialog_cheap_price)).setText(".");
		((EditText) dialog.findViewById(R.id.dialog_cheap_dates)).setText("7");
		app.click(dialog.findViewById(R.id.dialog_cheap_ok));
		assertEquals("请输入特价价格", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.dialog_cheap_price)).setText("9.5");
		app.click(dialog.findViewById(R.id.dialog_cheap_ok));
		// 9.5 is not under 8.90, so it is refused and the dialog stays open for another try.
		assertEquals("特价价格必须小于预售价", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.dialog_cheap_price)).setText("7.5");
		app.click(dialog.findViewById(R.id.dialog_cheap_ok));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		// 7.5 is accepted: the row shows the new price, and its last action turns into cancelling
		// the special price.
		assertTrue(row(app, 0).contains("7.5, 修改, 已售, 下架, 取消特价"));
		// The server's end date is today plus the 7 days typed into the dialog.
		assertEquals(LocalDate.now().plusDays(7).toString(), CarModule.car(id).get("bargainEnd").getAsString());

		// The same action button now cancels, which restores the 8.90 price, and the server record
		// loses bargainStatus.
		app.click(rowView(app, 0).findViewById(R.id.sell_car_list_view_item_tj));
		assertTrue(row(app, 0).contains("8.90, 修改, 已售, 下架, 特价"));
		assertFalse(CarModule.car(id).has("bargainStatus"));
	}

	/** A tapped car opens its page from the stand-in, its QR code holds that page, the share gets its content. */
	@Test
	public void detailPageShowsTheCarWithItsQrCodeAndShare() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		String id = CarModule.cars("dealer01", 1).get(0).get("id").getAsString();
		ListView list = list(app);
		// performItemClick is called on the list directly, which skips the driver's settle, so
		// settle is called by hand.
		list.performItemClick(list.getChildAt(0), 0, 0);
		app.settle();
		assertTrue(app.top() instanceof SellInfoWebActivity);
		String page = shadowOf((WebView) app.find(R.id.detail_webview)).getLastLoadedUrl();
		// The page URL is built from the car's id under a fixed host.
		assertEquals("http://m.dealer.example/buycar/" + id + ".html", page);
		// Fetching that URL must return a page that names the car.
		try (InputStream in = new URL(page).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("大众速腾 1.6L 手动 时尚型"));
		}

		app.click(R.id.sell_info_view_code);
		AlertDialog qr = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("二维码", shadowOf(qr).getTitle().toString());
		Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.faceicon_iv)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// The reader would take fully transparent pixels, int value 0, as black, so they are made
		// opaque white: 0x00000000 becomes 0xffffffff, while the dark modules stay as they are.
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i];
		}
		// The decoded QR text must equal the loaded page URL.
		assertEquals(page, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

		app.click(R.id.sell_info_view_share);
		// The share goes out as a chooser intent with no component, so the driver files it in sent
		// rather than opening it; the intent that is actually sent sits inside it under
		// EXTRA_INTENT.
		Intent chooser = app.sent.get(app.sent.size() - 1);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text joins the car, its price, its mileage and the page URL.
		assertEquals("大众速腾 1.6L 手动 时尚型 价格:8.90万 里程:8.1万公里 " + page, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * populateItems lays out the adapter's rows so that getChildAt and getCount can be read
	 * without a real draw pass.
	 */
	private static ListView list(AppDriver app) {
		ListView list = app.find(R.id.carlist_lv);
		shadowOf(list).populateItems();
		return list;
	}

	private static View rowView(AppDriver app, int position) {
		// AppDriver.row scrolls the list to the position first, so rows below the first screen can
		// be reached too.
		return AppDriver.row(list(app), position);
	}

	/** The shown texts of a row of the car list. */
	private static String row(AppDriver app, int position) {
		return AppDriver.texts(rowView(app, position)).toString();
	}

	/** The car a row of the car list shows. */
	private static String car(AppDriver app, int position) {
		return text(rowView(app, position).findViewById(R.id.sell_car_list_view_item_car_info));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * The newest popup window of the app, which after a title tap is the status menu.
	 */
	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}
}
