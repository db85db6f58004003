/*
 * Covers the price index reached from the left menu. Every expected count and average is computed
 * from PriceModule's stub car data rather than written out. Saved price queries are held by
 * SysState, so each test clears them before logging in. filterSagitar walks the brand and family
 * lists to the model list the second and third tests pick from. position and row find a row by its
 * text through the adapter.
 */
package com.cydaza.dealer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.model.PriceQuerySavePojo;
import com.google.gson.JsonObject;

import stubserver.PriceModule;

/** The price index with its history, the car filter to a price result, and comparing two models. */
@RunWith(RobolectricTestRunner.class)
public class PriceTest {

	/** Logs dealer01 (level 3) in and opens 行情价 from the left menu, with no saved queries. */
	private AppDriver openPriceIndex() throws Exception {
		// Cleared before the start, so the history list shows only what a test adds.
		SysState.getPriceQuerySavePojo().clear();
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		return app.menu(R.id.left_hqj_ll);
	}

	/** The position in a list (headers counted) of the row whose text view shows the text. */
	private static int position(ListView list, int textId, String text) {
		// Each row is built from the adapter with a null convertView, so rows not on screen are
		// searched too. Once headers are added, a ListView's adapter wraps them, so the index
		// counts headers.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView view = (TextView) list.getAdapter().getView(i, null, list).findViewById(textId);
			if (view != null && text.equals(view.getText().toString())) {
				return i;
			}
		}
		// A missing row fails the test with its text instead of yielding -1.
		throw new AssertionError(text + " is not in the list");
	}

	private static View row(ListView list, int textId, String text) {
		return AppDriver.row(list, position(list, textId, text));
	}

	private static String text(AppDriver app, int id) {
		return ((TextView) app.find(id)).getText().toString();
	}

	/** The filter up to the models of 大众速腾. */
	private static void filterSagitar(AppDriver app) {
		// price_check opens the car filter from the index.
		app.click(R.id.price_check);
		app.clickRow(R.id.select_brand_list, "大众");
		// the family rows show the body style under their maker's name
		ListView families = app.find(R.id.select_family_list);
		// Clicked by position rather than by text, because the label carries the body style; row 0
		// must be the 速腾 family for the later model names to match.
		families.performItemClick(families.getAdapter().getView(0, null, families), 0, 0);
		app.settle();
	}

	@Test
	public void priceIndexShowsTheMarketCountsAndThePricesOfTheSavedQueries() throws Exception {
		// The same reset as openPriceIndex, done inline because a query is stored before the menu
		// is opened.
		SysState.getPriceQuerySavePojo().clear();
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		PriceQuerySavePojo query = new PriceQuerySavePojo();
		query.setBrand("本田");
		query.setFamily("ACCORD");
		query.setMakeCode("HONDA");
		query.setFamilyCode("ACCORD");
		query.setVehicleKey("HD001");
		query.setYear("2011款");
		query.setYearDesc("2011款");
		query.setVehicleDesc("2.0L 自动 舒适版");
		query.setZoneId("201");
		query.setZoneName("上海");
		// Saved with the activity as context; the relaunch below checks that the index reads it
		// back.
		SysState.setPriceCarQuerySavePojo(app.top(), query);
		// the app's own exit (back, 确定), then a new start in the same process
		app.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.settle();
		// No passGuide this time, since the guide was passed on the first launch.
		app.launch().login("dealer01", "123456");
		app.menu(R.id.left_hqj_ll);

		// Expected figures come from the stub data: total counts sold cars, and today counts those
		// sold 0 days ago. For example, sold cars with daysAgo 0, 3, 0 give today 2 and total 3.
		int today = 0, total = 0;
		for (JsonObject car : PriceModule.cars) {
			if (car.get("sold").getAsBoolean()) {
				total++;
				today += car.get("daysAgo").getAsInt() == 0 ? 1 : 0;
			}
		}
		assertEquals(today + "", text(app, R.id.price_deal_num));
		assertEquals(total + "", text(app, R.id.price_deal_sum));
		ListView history = app.find(R.id.price_list);
		// One row besides headers: the query saved above.
		assertEquals(1, history.getCount() - history.getHeaderViewsCount());
		View row = row(history, R.id.tv_car, "  本田 ACCORD 2011款\n2.0L 自动 舒适版");
		// The row shows the average of sold HD001 prices in zone 201, formatted by
		// PriceModule.wan.
		String price = PriceModule.wan(PriceModule.average(PriceModule.prices("HD001", "201", true)));
		assertEquals(price, ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

		app.clickRow(R.id.price_list, "  本田 ACCORD 2011款\n2.0L 自动 舒适版");
		assertTrue(app.centre() instanceof PriceQueryResultFragment);
		assertEquals("上海", text(app, R.id.query_result_show_right));
		assertEquals("地区成交车源数量1台", text(app, R.id.tv_car_clinch_num));
	}

	@Test
	public void carFilterLeadsToThePriceResultOfAModelInARegionAndIntoTheHistory() throws Exception {
		AppDriver app = openPriceIndex();
		filterSagitar(app);
		// the 车型 header reopens the models the 品牌 header closed
		app.click(R.id.select_brand_layout);
		app.click(R.id.select_year_layout);
		assertEquals(View.VISIBLE, app.find(R.id.select_year_list_layout).getVisibility());
		ListView models = app.find(R.id.select_year_list);
		// The tap goes to the row's item_layout, not to the row itself.
		app.click(row(models, R.id.tv_car_type, "1.6L 手动 时尚型").findViewById(R.id.item_layout));

		assertTrue(app.centre() instanceof PriceQueryResultFragment);
		assertEquals("大众SAGITAR\n2012款1.6L 手动 时尚型", text(app, R.id.tv_car_info));
		// no region chosen yet: 上海 (zone 2, its cities)
		int onSale = PriceModule.prices("VW001", "2", false).size();
		// On-sale counts use unsold prices (false); the average below uses sold ones (true).
		assertEquals("地区在售车源数量" + onSale + "台", text(app, R.id.tv_car_sell_num));
		// The average is rounded to a whole number and shown divided by 10000 as a float: 123456.7
		// rounds to 123457 and shows as 12.3457万.
		long average = Math.round(PriceModule.average(PriceModule.prices("VW001", "2", true)));
		assertEquals(average / 10000f + "万", text(app, R.id.tv_clinch_average));
		assertEquals("13.9万", text(app, R.id.tv_factory_price));

		// The region text opens the same province-then-city picker. Each list is waited on until
		// it holds more than one row.
		app.click(R.id.query_result_show_right);
		ListView provinces = app.find(R.id.listview);
		app.settleUntil(() -> provinces.getAdapter().getCount() > 1);
		app.clickRow(R.id.listview, "广东");
		ListView cities = app.find(R.id.listview);
		app.settleUntil(() -> cities.getAdapter().getCount() > 1);
		app.clickRow(R.id.listview, "深圳");
		assertEquals("深圳", text(app, R.id.query_result_show_right));
		// After 深圳 is picked, the expected average uses the sold prices of zone 302.
		double shenzhen = PriceModule.average(PriceModule.prices("VW001", "302", true));
		assertEquals(Math.round(shenzhen) / 10000f + "万", text(app, R.id.tv_clinch_average));

		// The left header returns to the filter and its back button to the index, which now lists
		// the viewed model with the 深圳 average.
		app.click(R.id.query_result_show_left);
		app.click(R.id.select_car_back);
		assertTrue(app.centre() instanceof PriceIndexFragment);
		View row = row((ListView) app.find(R.id.price_list), R.id.tv_car, "  大众 SAGITAR 2012款\n1.6L 手动 时尚型");
		// Here wan formats the unrounded average, while the result screen rounded it first.
		assertEquals(PriceModule.wan(shenzhen), ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
	}

	@Test
	public void twoModelsAreComparedRowByRowAndIdenticalRowsCanBeHidden() throws Exception {
		AppDriver app = openPriceIndex();
		filterSagitar(app);
		ListView models = app.find(R.id.select_year_list);
		for (String model : new String[] { "1.6L 手动 时尚型", "1.4T 自动 豪华型" }) {
			// Each model's compare button adds it to the selection, which selected_num then counts
			// as 2.
			app.click(row(models, R.id.tv_car_type, model).findViewById(R.id.btn_car_compare));
		}
		assertEquals("2", text(app, R.id.selected_num));
		app.click(R.id.select_car_show_right);
		View panel = app.fragment(R.id.right_frame).getView();
		ListView chosen = (ListView) panel.findViewById(R.id.compare_list);
		// Both chosen rows in the right panel are clicked to mark them before the comparison
		// starts.
		for (int i = 0; i < 2; i++) {
			chosen.performItemClick(chosen.getAdapter().getView(i, null, chosen), i, i);
		}
		app.click(panel.findViewById(R.id.btn_begin_compare));

		assertTrue(app.centre() instanceof CarCompareDetailFragment);
		// Compared as sets, because the two cars can fill the columns in either order.
		assertEquals(new HashSet<String>(Arrays.asList("大众速腾 2012款 1.6L 手动 时尚型", "大众速腾 2012款 1.4T 自动 豪华型")),
				new HashSet<String>(Arrays.asList(text(app, R.id.car_desc_01), text(app, R.id.car_desc_02))));
		ListView rows = app.find(R.id.type_compare_list);
		View speed = row(rows, R.id.tv_index, "最高车速(km/h)");
		assertEquals(new HashSet<String>(Arrays.asList("185", "200")), new HashSet<String>(Arrays.asList(
				((TextView) speed.findViewById(R.id.tv_car01)).getText().toString(),
				((TextView) speed.findViewById(R.id.tv_car02)).getText().toString())));

		// The right header hides identical rows and its text turns to 显示相同项. The 厂商 row, the same
		// for both cars, is then gone while the speed row stays.
		app.click(R.id.car_compare_detail_show_right);
		assertEquals("显示相同项", text(app, R.id.car_compare_detail_show_right));
		assertEquals(View.GONE, row(rows, R.id.tv_index, "厂商").findViewById(R.id.layout_item).getVisibility());
		assertEquals(View.VISIBLE, row(rows, R.id.tv_index, "最高车速(km/h)").findViewById(R.id.layout_item).getVisibility());
	}
}
