/*
 * Drives the publish-car wizard through AppDriver: refusal of an empty page one, car and option
 * pickers filled through list rows and dialog items, date pickers, a camera photo and two album
 * photos, then publishing. Files for the photos are written as real JPEGs so the app can read
 * them, and the published car is read back from CarModule's cars list. The helpers act on the
 * latest dialog and settle through the shared driver field. A separate unit test reads
 * CarReleaseRequest1's services twice.
 */
package com.cydaza.dealer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;
import com.cydaza.model.CarReleaseRequest1;
import com.google.gson.JsonObject;

import stubserver.CarModule;

/**
 * From the car list, publish a car through the three pages (page one refused while empty),
 * with a photo from the camera and two from the album, one of them deleted again; the car then
 * lists with the others.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishCarTest {
	/**
	 * Set by the publish test so choose and confirmDate can settle through the same driver; the
	 * unit test never touches it.
	 */
	private AppDriver app;

	@Test
	public void theGuaranteeAddsItsServiceOnceOnEachRead() {
		CarReleaseRequest1 request = new CarReleaseRequest1();
		request.guarantee = 1;
		// The first read's result is dropped; the assertion checks that a second read gives the
		// same string, not one with the service added again.
		request.getServices();
		assertEquals("13", request.getServices());
	}

	@Test
	public void publishThroughTheThreePagesThenTheCarLists() throws Exception {
		app = AppDriver.start().launch();
		app.passGuide();
		app.login("dealer01", "123456");
		app.click(R.id.fbcy_bu);
		ReleaseCarView wizard = (ReleaseCarView) app.centre();
		View page = wizard.page1.getView();

		app.click(page.findViewById(R.id.n_bu));
		assertEquals("请选择车辆信息", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, page.findViewById(R.id.carinfo_err_iv).getVisibility());

		app.click(page.findViewById(R.id.carinfo_ll));
		// Each clickRow taps the visible row showing the text and settles, so the next list is
		// filled before it is searched.
		app.clickRow(R.id.contrast_lv, "大众");
		app.clickRow(R.id.layout_screening_family_list, "速腾");
		app.clickRow(R.id.layout_screening_vehicle_list, "1.6L 手动 时尚型");
		assertEquals("大众速腾1.6L 手动 时尚型", text(page, R.id.carinfo_tv));
		app.click(page.findViewById(R.id.salesman_ll));
		choose(1);
		assertEquals("张明-13900000003", text(page, R.id.salesman_tv));
		((TextView) page.findViewById(R.id.price_et)).setText("12.5");
		((TextView) page.findViewById(R.id.mil_et)).setText("3.2");
		app.click(page.findViewById(R.id.use_ll));
		choose(0);
		app.click(page.findViewById(R.id.carcolor_ll));
		choose(2);
		app.click(page.findViewById(R.id.guohu_ll));
		choose(2);
		app.click(page.findViewById(R.id.s_0_tb));
		app.click(page.findViewById(R.id.n_bu));

		page = wizard.page2.getView();
		app.click(page.findViewById(R.id.spdate_tv));
		confirmDate();
		assertEquals("2012-1", text(page, R.id.spdate_tv));
		app.click(page.findViewById(R.id.mottime_tv));
		confirmDate();
		app.click(page.findViewById(R.id.n_bu));

		page = wizard.page3.getView();
		GridView grid = (GridView) page.findViewById(R.id.carimg_gv);
		// Item 0 of the source dialog asks the camera; its intent has no component, so it ends up
		// in sent, not on the activity stack.
		app.click(cell(grid, 0).findViewById(R.id.addimg_bu));
		choose(0);
		Intent capture = app.sent.get(app.sent.size() - 1);
		// The picture is written to the file path the app asked the camera for, as a camera app
		// would.
		photo(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// receiveResult hands RESULT_OK with no data to the top activity but does not settle, so
		// settle follows.
		shadowOf(app.top()).receiveResult(capture, Activity.RESULT_OK, null);
		app.settle();

		// Two pictures in the media store's camera album: rows through the ContentResolver, files at their paths.
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			ContentValues row = new ContentValues();
			row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
			row.put(MediaStore.Images.Media.BUCKET_ID, "1");
			// The store assigns each row a file path in its DATA column; the image is written
			// there so the album can load it.
			Cursor file = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			file.moveToFirst();
			photo(file.getString(0));
			file.close();
		}
		app.click(cell(grid, 1).findViewById(R.id.addimg_bu));
		// Item 1 of the dialog opens the album; bucket 0 holds the two new pictures.
		choose(1);
		GridView albums = app.find(R.id.album_gridview);
		albums.performItemClick(null, 0, 0);
		app.settle();
		GridView photos = app.find(R.id.photo_gridview);
		photos.performItemClick(null, 0, 0);
		photos.performItemClick(null, 1, 1);
		app.click(R.id.activity_photoalbum_gridview_ok);
		// Three photos give four cells; after one is deleted, three cells remain, matching the two
		// picture URLs checked after publishing.
		assertEquals(4, grid.getAdapter().getCount());
		app.click(cell(grid, 1).findViewById(R.id.car_del_iv));
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.cover_iv).getVisibility());
		// Only the first cell carries the cover mark, also after a deletion.
		assertEquals(View.GONE, cell(grid, 1).findViewById(R.id.cover_iv).getVisibility());

		app.click(page.findViewById(R.id.releasecar_bu));
		assertEquals(View.VISIBLE, wizard.getView().findViewById(R.id.release_success_ll).getVisibility());
		// The new car is the last one the server stored.
		JsonObject car = CarModule.cars.get(CarModule.cars.size() - 1);
		assertEquals("VW001", car.get("vehicleKey").getAsString());
		assertEquals("2003", car.get("salerId").getAsString());
		assertEquals(2, car.get("pictureUrls").getAsString().split(" ").length);

		app.click(R.id.left_bu);
		List<String> list = AppDriver.texts(app.centre().getView());
		// The car list shows the new count, 4, and the price typed on page one.
		assertTrue(list.toString(), list.contains("(4)") && list.contains("12.5"));
	}

	private void choose(int item) {
		// Taps an item of the newest alert dialog and settles so the choice takes effect.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		app.settle();
	}

	private void confirmDate() {
		Dialog picker = ShadowDialog.getLatestDialog();
		app.click(picker.findViewById(R.id.btn_datetime_sure));
	}

	private static View cell(GridView grid, int position) {
		// Grid children exist only for shown cells, so the position is offset by the first visible
		// one; a cell out of view gives null.
		return grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A camera-sized JPEG at the path. */
	private static void photo(String path) throws Exception {
		new File(path).getParentFile().mkdirs();
		// Parent folders are made first because ImageIO does not create them; the 1600 by 1200
		// image is all black.
		ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
	}
}
