/*
 * Seeds the stub server with one car for dealer01, with two stored JPEG photos, before the app
 * starts. It then drives the three-page modify wizard from that car's row in the list. The
 * JsonObject handed to CarModule is the record the server updates. After saving, the test
 * therefore reads the new price and photo list straight from it.
 */
package com.cydaza.dealer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;
import com.google.gson.JsonObject;

import stubserver.CarModule;
import stubserver.StubServer;

/**
 * A car on sale opens in the modify screen with its fields and photos loaded; a new price
 * and a removed photo are saved, and the price shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyCarTest {

	@Test
	public void modifyThePriceAndSeeItSaved() throws Exception {
		// The app is started but not launched, so the car exists before login loads the list.
		AppDriver app = AppDriver.start();
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		// A new 800x600 TYPE_INT_RGB image is all black; encoded as JPEG, it gives real image
		// bytes for both stored photos.
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		JsonObject car = new JsonObject();
		car.addProperty("email", "dealer01");
		car.addProperty("salerId", "2003");
		car.addProperty("status", 1);
		car.addProperty("vehicleKey", "HD001");
		car.addProperty("distance", "4.5");
		car.addProperty("price", "10.80");
		car.addProperty("recordTime", "2014-03-21");
		// smallPicUrl holds the two values StubServer.store returns, joined by a space, while
		// pictureUrls names the same files under FILE_PATH.
		car.addProperty("smallPicUrl", StubServer.store("honda.jpg", photo.toByteArray()) + " " + StubServer.store("rear.jpg", photo.toByteArray()));
		car.addProperty("pictureUrls", StubServer.FILE_PATH + "honda.jpg " + StubServer.FILE_PATH + "rear.jpg");
		CarModule.add(car);
		app.launch().passGuide();
		app.login("dealer01", "123456");

		ListView list = app.find(R.id.carlist_lv);
		// The index skips the list's header views to reach the first car row.
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertTrue(AppDriver.texts(row).contains("10.80"));
		// The image tap comes first, then the row's modify button opens the wizard.
		app.click(row.findViewById(R.id.sell_car_list_view_imageView));
		app.click(row.findViewById(R.id.sell_car_list_view_item_xg));
		ModifyCarView screen = (ModifyCarView) app.centre();
		// page1 to page3 are the wizard's pages, each a fragment read through its own view.
		View page = screen.page1.getView();
		assertEquals("本田雅阁2011款2.0L 自动 舒适版", ((TextView) page.findViewById(R.id.carinfo_tv)).getText().toString());
		assertEquals("张明", ((TextView) page.findViewById(R.id.salesman_tv)).getText().toString());

		((TextView) page.findViewById(R.id.price_et)).setText("9.80");
		// n_bu on each of the first two pages moves on to the next page.
		app.click(page.findViewById(R.id.n_bu));
		app.click(screen.page2.getView().findViewById(R.id.n_bu));
		GridView photos = (GridView) screen.page3.getView().findViewById(R.id.carimg_gv);
		// The grid has one cell more than the two photos.
		assertEquals(3, photos.getAdapter().getCount());
		// the first photo is removed, and the saved car keeps only the other
		app.click(photos.getChildAt(0).findViewById(R.id.car_del_iv));
		app.click(screen.page3.getView().findViewById(R.id.releasecar_bu));
		assertEquals("修改完成！", ShadowToast.getTextOfLatestToast());
		assertEquals("9.80", car.get("price").getAsString());
		// Once the first photo is removed, only rear.jpg is left, with no separator.
		assertEquals(StubServer.FILE_PATH + "rear.jpg", car.get("pictureUrls").getAsString());
		List<String> texts = AppDriver.texts(app.centre().getView());
		// The list must show the new price and no longer the old one; the assertion message prints
		// the texts if it fails.
		assertTrue(texts.toString(), texts.contains("9.80") && !texts.contains("10.80"));
	}
}
