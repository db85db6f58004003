/*
 * Drives the whole app through AppDriver and checks the auction screens: the web page a store
 * account gets, and the hub a dealer opens from the menu, with its four tabs, car detail, bidding
 * and account pages. Each test starts a new driver, which resets the stub server, then changes the
 * data the server answers with by writing to AuctionModule's cars map (keyed by auction id) and
 * its bids list before it acts. The helpers find the hub's parts: the centre fragment whose last
 * child is the tab strip, the page fragment in auction_fragment and the side panel in right_frame.
 * Rows are compared as flattened strings built from fresh adapter views.
 */
package com.cydaza.dealer.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;
import com.cydaza.dealer.RatingRuleActivity;
import com.cydaza.dealer.view.LoginFragment;
import com.cydaza.dealer.view.TTPWebFragment;
import com.cydaza.model.AuctionListResponseItem;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import stubserver.AuctionModule;

/** The auction web page, the auction hub with its tabs, detail, bids and the account. */
@RunWith(RobolectricTestRunner.class)
public class AuctionJobsTest {

	/** The seeded dealer logs in and opens the menu's auction entry; the room picker opens. */
	private static AppDriver hub() throws Exception {
		// Every test begins here, so each one starts from the seeded dealer on the hub with the
		// room picker open.
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456").menu(R.id.price_bu);
		// A plain settle can return before the right frame holds the picker, so this also waits
		// for that fragment, up to settleUntil's twenty seconds.
		app.settleUntil(() -> app.fragment(R.id.right_frame) instanceof ResourcePerformanceFragment);
		return app;
	}

	/** Tab i of the hub or of the detail screen: the tab strip is the last child of the screen's root. */
	private static View tab(ViewGroup root, int i) {
		// The view is looked up by the tab's index used as its id, so tab(root, 2) finds the child
		// with id 2 in the strip.
		return root.getChildAt(root.getChildCount() - 1).findViewById(i);
	}

	private static void openTab(AppDriver app, int i) {
		// The hub's root is the centre fragment's view; click throws AssertionError if the tab is
		// hidden or disabled, and it settles afterwards.
		app.click(tab((ViewGroup) app.centre().getView(), i));
	}

	/** The page of the hub's current tab. */
	private static View page(AppDriver app) {
		// Looked up on every call because switching tabs puts a different fragment in this
		// container; a cached view would belong to the old tab.
		return app.fragment(R.id.auction_fragment).getView();
	}

	private static View panel(AppDriver app, int id) {
		// The right frame holds whichever side panel is open, such as the room picker or a filter,
		// so ids resolve against the current one.
		return app.fragment(R.id.right_frame).getView().findViewById(id);
	}

	private static ListView cars(AppDriver app) {
		// The pull-to-refresh widget wraps the real ListView; its adapter and footers live on the
		// inner list returned here.
		return ((PullToRefreshListView) page(app).findViewById(R.id.listview)).getRefreshableView();
	}

	/** In the room picker, taps a room and then one of its sessions. */
	private static void pickSession(AppDriver app, int room, int session) {
		ListView list = (ListView) panel(app, R.id.listview);
		// No row view is passed and the position doubles as the id; both clicks go to the same
		// list with no settle between them, so the room click must already have put that room's
		// sessions in it.
		list.performItemClick(null, room, room);
		list.performItemClick(null, session, session);
		app.settle();
	}

	/** Taps the row of the car whose title starts with the text. */
	private static void openCar(AppDriver app, String title) {
		ListView list = cars(app);
		// getCount includes any header or footer positions; items that are not cars fail the
		// instanceof check and are passed over.
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof AuctionListResponseItem && ((AuctionListResponseItem) item).getVehicleDesc().startsWith(title)) {
				list.performItemClick(null, i, i);
				app.settle();
				return;
			}
		}
		// The failure message lists every row's text so a wrong title shows what the list held.
		throw new AssertionError("no car " + title + " in " + rows(list));
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types a price in yuan into the open price dialog and taps its OK button. */
	private static void enterPrice(AppDriver app, String yuan) {
		// The price dialog's custom view is expected to end with its EditText, so the last child
		// is taken as the price field.
		ViewGroup form = (ViewGroup) shadowOf(dialog()).getView();
		((EditText) form.getChildAt(form.getChildCount() - 1)).setText(yuan);
		// Going through the driver's click settles, so whatever the OK button starts, a confirm
		// dialog or a server reply, is done when this returns.
		app.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** The texts of each row of a list, as its adapter makes them. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Positions with a null item, such as a footer added without data, are left out, so
			// the size counts cars only: 15 cars plus a load-more footer gives 15.
			if (list.getItemAtPosition(i) != null) {
				// The adapter builds each row fresh with no convertView, so rows scrolled off
				// screen are counted as well as shown ones.
				rows.add(text(list.getAdapter().getView(i, null, list)));
			}
		}
		return rows;
	}

	private static String text(View view) {
		// A lone TextView keeps its text as it is, line breaks included; only text gathered from a
		// group is normalised below.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		// Non-text leaves such as images add nothing; the loop does not run for them and their
		// text ends up empty.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(' ').append(text(((ViewGroup) view).getChildAt(i)));
		}
		// Children are joined with spaces, then runs of whitespace shrink to one: children "A", ""
		// and "B" give " A  B", which becomes "A B".
		return text.toString().trim().replaceAll("\\s+", " ");
	}

	@Test
	public void storeAccountLandsOnTheAuctionWebPage() throws Exception {
		// The auto-login box is ticked before logging in so that the later log-out can be seen to
		// clear it on the next start.
		AppDriver app = AppDriver.start().launch().passGuide().click(R.id.autologin_cb).login("store01", "123456");

		assertTrue(app.describe(), app.centre() instanceof TTPWebFragment);
		assertEquals("退出登录", ((TextView) app.find(R.id.left_b)).getText().toString());
		String login = shadowOf((WebView) app.find(R.id.ttp_web)).getLastLoadedUrl();
		assertTrue(login, login.endsWith("/user/login3rd?username=store01&password=123456"));
		// The second web view's last URL is a prefix of the login URL.
		assertTrue(login.startsWith(shadowOf((WebView) app.find(R.id.ttp_web_temp)).getLastLoadedUrl()));
		// Back from another app, it logs in again.
		app.away();
		assertEquals(login, shadowOf((WebView) app.find(R.id.ttp_web)).getLastLoadedUrl());
		// The browser button logs the browser out at once and in two seconds later, without holding the screen.
		app.click(R.id.go_loading);
		// Intents without a component are ones sent to other apps; the driver collects them in
		// sent, so the browser's log-out is the first.
		assertEquals(1, app.sent.size());
		assertTrue(app.sent.get(0).getDataString().endsWith("/user/logout"));
		// Advancing the main looper two seconds runs the delayed step, which sends the login URL
		// to the browser as the newest intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(login, app.sent.get(app.sent.size() - 1).getDataString());

		// Its log out turns auto-login off: the next start shows the login screen.
		app.click(R.id.left_b).restart();
		assertTrue(app.centre() instanceof LoginFragment);
		assertFalse(((CheckBox) app.find(R.id.autologin_cb)).isChecked());
	}

	@Test
	public void menuOpensTheHubWhoseTabsSwitch() throws Exception {
		AppDriver app = hub();
		assertTrue(app.fragment(R.id.auction_fragment) instanceof AuctionResourceFragment);

		Class<?>[] pages = { AuctionBidFragment.class, AuctionWinningBidFragment.class, AuctionAccountFragment.class };
		for (int i = 1; i <= 3; i++) {
			openTab(app, i);
			// Class equality, not instanceof, so a subclass in the container would fail; page i of
			// the loop is pages[i - 1].
			assertEquals(pages[i - 1], app.fragment(R.id.auction_fragment).getClass());
		}
		openTab(app, 0);
		assertTrue(app.fragment(R.id.auction_fragment) instanceof AuctionResourceFragment);
	}

	@Test
	public void sessionCarsFilteredByStars() throws Exception {
		AppDriver app = hub();
		pickSession(app, 0, 0);
		assertEquals("5月12日 线上拍", ((TextView) page(app).findViewById(R.id.title_bar_title)).getText().toString());
		// The seeded first session of the first room lists four cars.
		assertEquals(4, rows(cars(app)).size());

		app.click(page(app).findViewById(R.id.source_filter_btn));
		ExpandableListView filter = (ExpandableListView) panel(app, R.id.expandable_listview);
		// Group 0 must be expanded for its children to have flat positions.
		filter.expandGroup(0);
		// With group 0 expanded and nothing above it, the group sits at flat position 0 and its
		// children follow, so child 3 is flat position 4; row scrolls to it before its checkbox is
		// tapped.
		app.click(AppDriver.row(filter, filter.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 3))).findViewById(R.id.checkbox));
		// The panel's right button applies the ticked filter and reloads the list.
		app.click(panel(app, R.id.right_btn));

		List<String> rows = rows(cars(app));
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).startsWith("宝马3系 2012款 320i 时尚型 4.2万公里|自动|2.0T|沪A*****"));
		assertTrue(rows.get(1), rows.get(1).startsWith("本田雅阁 2011款 2.0L 自动 舒适版 9.6万公里|自动|2.0L|苏E*****"));

		// Opened again, the filter still shows its options.
		app.click(page(app).findViewById(R.id.source_filter_btn));
		assertTrue(panel(app, R.id.expandable_listview).isShown());
	}

	@Test
	public void roomPickerReopensAndAFullPageBringsTheFooterBack() throws Exception {
		AppDriver app = hub();
		pickSession(app, 0, 0);
		// Four cars do not fill a page, so the list has no load-more footer.
		assertEquals(0, cars(app).getFooterViewsCount());

		// Twelve copies of car 3001 with the new ids 3101 to 3112 make the session's next load a
		// full page.
		for (long id = 3101; id <= 3112; id++) {
			JsonObject car = AuctionModule.cars.get(3001L).deepCopy();
			car.addProperty("auctionId", id);
			AuctionModule.cars.put(id, car);
		}
		// Tapping the page title reopens the room picker, so the same session can be loaded again
		// with the added cars.
		app.click(page(app).findViewById(R.id.title_bar_title));
		pickSession(app, 0, 0);
		assertEquals(15, rows(cars(app)).size());
		ListView list = cars(app);
		// The last position is the footer, whose view reads as the load-more prompt.
		assertEquals("加载更多记录", text(list.getAdapter().getView(list.getCount() - 1, null, list)));
	}

	@Test
	public void anEmptyNextPageKeepsTheBidAndWonRows() throws Exception {
		AppDriver app = hub();
		// 14 more open cars the dealer bid on and 12 more that it won: 15 of each
		for (long[] from : new long[][] { { 3001, 3100, 14 }, { 3005, 3200, 12 } }) {
			for (long id = from[1] + 1; id <= from[1] + from[2]; id++) {
				JsonObject car = AuctionModule.cars.get(from[0]).deepCopy();
				car.addProperty("auctionId", id);
				AuctionModule.cars.put(id, car);
				AuctionModule.Bid bid = new AuctionModule.Bid();
				bid.auctionId = id;
				bid.userId = 1001;
				bid.price = "200000";
				AuctionModule.bids.add(bid);
			}
		}
		for (int i = 1; i <= 2; i++) {
			openTab(app, i);
			ListView list = cars(app);
			assertEquals(15, rows(list).size());
			((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
			app.settle();
			assertEquals("抱歉，暂无数据", ShadowToast.getTextOfLatestToast());
			// After the empty page's toast the 15 rows already shown remain.
			assertEquals(15, rows(cars(app)).size());
		}
	}

	@Test
	public void leavingATabBeforeItsEmptyListArrives() throws Exception {
		AppDriver app = hub();
		// With no cars, every tab's list request comes back empty.
		AuctionModule.cars.clear();
		FragmentManager fragments = ((FragmentActivity) app.top()).getSupportFragmentManager();
		for (int i = 0; i <= 2; i++) {
			// Each round starts on the account tab.
			openTab(app, 3);
			// performClick and executePendingTransactions switch tabs without settling, so tab i's
			// request is still outstanding when the account tab returns.
			tab((ViewGroup) app.centre().getView(), i).performClick();
			fragments.executePendingTransactions();
			tab((ViewGroup) app.centre().getView(), 3).performClick();
			fragments.executePendingTransactions();
			// Settling lets the empty reply for the left tab arrive; the account page must still
			// be in the container afterwards.
			app.settle();
			assertTrue(app.fragment(R.id.auction_fragment) instanceof AuctionAccountFragment);
		}
	}

	@Test
	public void detailTabsInspectionPicturesAndRatingRules() throws Exception {
		AppDriver app = hub();
		openTab(app, 1);
		openCar(app, "宝马3系");
		assertTrue(app.describe().contains("起拍价：15万元, 我出价：15.2万元"));
		app.click(tab((ViewGroup) app.top().findViewById(R.id.root_view), 2));
		// Rotating rebuilds the detail activity from saved state, so the figures must survive it.
		app.rotate();
		assertTrue(app.describe().contains("起拍价：15万元, 我出价：15.2万元"));
		// The root is looked up again because views taken before the rotation belong to the
		// destroyed activity.
		ViewGroup root = app.top().findViewById(R.id.root_view);
		app.click(tab(root, 1));
		assertTrue(app.describe().contains("车架号, LBVPH1102CSH00001"));
		app.click(tab(root, 2));
		assertTrue(app.describe().contains("天窗:全景天窗"));

		app.click(tab(root, 3));
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.frame_0_13).getVisibility());
		assertEquals(View.INVISIBLE, app.top().findViewById(R.id.frame_0_2).getVisibility());
		app.click(R.id.tab_3);
		assertTrue(app.describe().contains("左前大灯内有水汽\n雾灯不亮"));
		app.click(R.id.tab_0);
		app.click(R.id.frame_0_13);
		// Tapping the marked picture frame starts a separate activity, which becomes the top of
		// the driver's stack.
		assertEquals(CarDetailInfoPictureActivity.class, app.top().getClass());
		assertTrue(app.describe().contains("大面积划伤，需修复."));
		app.click(R.id.back_btn);
		app.click(R.id.back_btn);

		app.click(tab(root, 0));
		// This button is looked up on the activity rather than through find.
		app.click(app.top().findViewById(R.id.rating_rule_btn));
		assertEquals(RatingRuleActivity.class, app.top().getClass());
		assertEquals(5, ((ListView) app.top().findViewById(R.id.listview)).getCount());
	}

	@Test
	public void bidRefusedThenPlacedAndListedUnderMyBids() throws Exception {
		AppDriver app = hub();
		pickSession(app, 0, 0);
		openCar(app, "大众速腾");
		app.click(R.id.bid_btn);
		// The first bid opens the terms dialog; agreeing to it leads on to the price dialog.
		assertTrue(text(shadowOf(dialog()).getView()).startsWith("线上拍免责条款"));
		app.click(shadowOf(dialog()).getView().findViewById(R.id.agree));

		enterPrice(app, "0");
		// A price starting with 0 is refused by a toast.
		assertEquals("非法输入,不能以0开头", ShadowToast.getTextOfLatestToast());
		app.click(R.id.bid_btn);
		enterPrice(app, "30000");
		assertEquals("确定出价30000元吗?", shadowOf(dialog()).getMessage().toString());
		app.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// 30000 passes the input check and is confirmed, but lies below the starting price, so the
		// bid is refused.
		assertEquals("出价不得小于起拍价", ShadowToast.getTextOfLatestToast());
		app.click(R.id.bid_btn);
		enterPrice(app, "52000");
		app.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("我出价：5.2万元", ((TextView) app.find(R.id.state)).getText().toString());
		AuctionModule.Bid last = AuctionModule.bids.get(AuctionModule.bids.size() - 1);
		// The accepted bid is the newest entry in the server's bids: car 3002, user 1001, price as
		// typed.
		assertEquals(Arrays.asList(3002L, 1001L, "52000"), Arrays.asList(last.auctionId, last.userId, last.price));
		// The first tab shows one photo before and after bidding from the second tab.
		assertEquals(1, ((ViewGroup) app.find(R.id.image_scrollview_content)).getChildCount());

		// A bid from the second tab; the first shows the car's one photo when opened again.
		ViewGroup root = app.top().findViewById(R.id.root_view);
		app.click(tab(root, 1));
		app.click(R.id.bid_btn);
		enterPrice(app, "53000");
		app.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("我出价：5.3万元", ((TextView) app.find(R.id.state)).getText().toString());
		app.click(tab(root, 0));
		assertEquals(1, ((ViewGroup) app.find(R.id.image_scrollview_content)).getChildCount());

		app.click(R.id.back_btn);
		openTab(app, 1);
		List<String> rows = rows(cars(app));
		assertEquals(2, rows.size());
		// The bid list ends with the car at the latest price in ten-thousands, 53000 shown as 5.3.
		assertTrue(rows.get(1), rows.get(1).startsWith("大众速腾 2012款 1.6L 手动 时尚型") && rows.get(1).endsWith("5.3"));
	}

	@Test
	public void wonBidsFilteredByBrand() throws Exception {
		AppDriver app = hub();
		openTab(app, 2);
		assertEquals(3, rows(cars(app)).size());

		app.click(page(app).findViewById(R.id.filter_btn));
		ListView brands = (ListView) panel(app, R.id.listview);
		// Picking brand 0 in the panel and applying it leaves one won car.
		brands.performItemClick(null, 0, 0);
		app.click(panel(app, R.id.right_btn));
		assertEquals(Arrays.asList("宝马3系 2012款 320i 时尚型 中标价格:10.8万元 我出价:10.8万元 沪F*****"), rows(cars(app)));
	}

	@Test
	public void accountFiguresAndGuaranteeMovements() throws Exception {
		AppDriver app = hub();
		openTab(app, 3);
		// texts collects only shown, non-empty TextViews under the page, in layout order.
		assertTrue(AppDriver.texts(page(app)).containsAll(Arrays.asList("dealer01,你好", "当前保证金:7500元", "累计扣除:500元")));

		app.click(page(app).findViewById(R.id.bail));
		assertEquals(Arrays.asList("大众速腾 2012款 1.6L 手动 时尚型 电话取消 2014-05-10 10:15:00 -500"),
				rows((ListView) app.top().findViewById(R.id.listview_out)));
		app.click(R.id.in_btn);
		assertTrue(app.top().findViewById(R.id.listview_in).isShown());
		assertEquals(Arrays.asList("客户保证金充值 客服 2014-04-28 09:30:00 +5000", "客户保证金充值 客服 2014-05-06 22:04:00 +3000"),
				rows((ListView) app.top().findViewById(R.id.listview_in)));
	}

	@Test
	public void bidRecordsByStatusAndPlate() throws Exception {
		AppDriver app = hub();
		openTab(app, 3);
		app.click(page(app).findViewById(R.id.bid_record));
		ListView list = app.top().findViewById(R.id.listview);
		assertEquals(6, rows(list).size());

		app.click(R.id.title_bar_title);
		// The status options are a popup window; Robolectric's shadow application keeps the latest
		// one, whose content view is the option list.
		ListView options = (ListView) shadowOf(app.top().getApplication()).getLatestPopupWindow().getContentView();
		// Option 3 keeps two unsuccessful records, and the same list view is re-read after
		// settling.
		options.performItemClick(null, 3, 3);
		app.settle();
		assertEquals(Arrays.asList("浙A***** 宝马3系 2012款 328i 豪华型 2014-05-10 14:30:00 未中标 ￥9.2万元 该车已流拍",
				"沪G***** 本田雅阁 2013款 2.4L 自动 豪华版 2014-05-09 15:20:00 未中标 ￥13.5万元 中标价 ￥14.2万元"), rows(list));

		app.click(R.id.search_btn);
		((Spinner) app.top().findViewById(R.id.spinner)).setSelection(2);
		app.type(R.id.input, "G0").click(R.id.search_btn);
		assertEquals(1, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("沪G*****"));
	}
}
