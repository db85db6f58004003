/*
 * Checks the lead screens reached from the menu. The shared helpers log in the seeded dealer with
 * auto-login ticked and open the leads list on its pending status. Tests switch status through the
 * title's popup, filter by type in the right panel, open a lead's detail and its car, then mark it
 * handled or delete it by long press. Results are read from screen texts, toasts and ClueModule's
 * records.
 */
package com.cydaza.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.view.ClueCenterFragment;
import com.cydaza.dealer.view.ClueDetailsFragment;
import com.cydaza.dealer.view.SellCarListFragment;
import com.cydaza.dealer.view.SellInfoFragment;

import stubserver.ClueModule;

/** The lead list from the menu, a lead's detail with its car, marking and deleting. */
@RunWith(RobolectricTestRunner.class)
public class ClueTest {

	/** Logs the seeded dealer in with auto-login ticked. */
	static AppDriver login() throws Exception {
		AppDriver app = AppDriver.start().launch();
		app.passGuide();
		// Auto-login is ticked by tapping its checkbox before the account is typed.
		app.click(app.find(R.id.autologin_cb));
		app.login("dealer01", "123456");
		// Login ends only when the car sources fragment fills the centre frame.
		app.settleUntil(() -> app.centre() instanceof SellCarListFragment);
		return app;
	}

	/** Opens the menu's leads entry. */
	static AppDriver openLeads() throws Exception {
		AppDriver app = login().menu(R.id.xsgl_bu);
		// The pending status opens first with 16 leads.
		showsTitle(app, "待处理(16)");
		return app;
	}

	static void showsTitle(AppDriver app, String title) {
		// Polls until the status label reads exactly the title, for example 待处理(16) for 16 pending
		// leads.
		app.settleUntil(() -> title.equals(((TextView) app.find(R.id.clue_center_status_tv)).getText().toString()));
	}

	static View statusRow(int id) {
		// The status rows live in the newest popup window, the one the status label opens.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	static ListView list(AppDriver app) {
		return app.find(R.id.clue_center_list);
	}

	/** A row's type and car. */
	static String row(AppDriver app, int position) {
		// The row is built fresh from the adapter with the list as its parent, so any position can
		// be read whether or not it is laid out.
		View v = list(app).getAdapter().getView(position, null, list(app));
		return ((TextView) v.findViewById(R.id.layout_clue_center_list_item_type)).getText() + " "
				+ ((TextView) v.findViewById(R.id.layout_clue_center_list_item_brand)).getText();
	}

	@Test
	public void listSwitchesStatusAndTypeWithCountsAndPages() throws Exception {
		AppDriver app = openLeads();
		// a pending 个人求购 (type 4) lead shows its status before its days
		View pending = list(app).getAdapter().getView(2, null, list(app));
		assertEquals("已联系  1天前", ((TextView) pending.findViewById(R.id.layout_clue_center_list_item_area)).getText().toString());
		assertEquals(1, list(app).getFooterViewsCount());
		// getCount also counts the footer: 15 lead rows plus 1 footer make 16.
		assertEquals(15, list(app).getCount() - 1);
		// Tapping the footer's first child asks for more leads; the footer is reached through
		// AppDriver.row at position 15.
		app.click(((ViewGroup) AppDriver.row(list(app), 15)).getChildAt(0));
		app.settleUntil(() -> list(app).getCount() == 16);

		app.click(R.id.clue_center_status_tv);
		assertEquals("(3)", ((TextView) statusRow(R.id.clue_center_view_status_ycl_number)).getText().toString());
		// Switching to the handled status changes both the title and the list to the 3 handled
		// leads.
		app.click(statusRow(R.id.clue_center_view_status_ycl_rl));
		showsTitle(app, "已处理(3)");
		app.settleUntil(() -> list(app).getCount() == 3);

		app.click(R.id.right_b);
		View panel = app.fragment(R.id.right_frame).getView();
		assertEquals("(1)", ((TextView) panel.findViewById(R.id.clue_center_screening_pg_tv)).getText().toString());
		// The panel's count label shows one lead of the evaluation type, while a type with no
		// handled leads is hidden; picking the evaluation type narrows the list to that one lead.
		assertEquals(View.GONE, panel.findViewById(R.id.clue_center_screening_dk_ll).getVisibility());
		app.click(panel.findViewById(R.id.clue_center_screening_pg_ll));
		app.settleUntil(() -> list(app).getCount() == 1);
		assertEquals("旧车评估 丰田 卡罗拉", row(app, 0));
	}

	@Test
	public void leadDetailShowsItsCarAndIsMarkedHandled() throws Exception {
		AppDriver app = openLeads();
		assertEquals("以旧换旧 宝马 3系", row(app, 3));
		// clickRow opens the first shown row whose texts hold the type.
		app.clickRow(R.id.clue_center_list, "以旧换旧");
		assertTrue(app.centre() instanceof ClueDetailsFragment);
		assertEquals("以旧换旧", ((TextView) app.find(R.id.clue_center_title_tv)).getText().toString());

		app.click(R.id.clue_center_intention_ll);
		assertTrue(app.centre() instanceof SellInfoFragment);
		// The car's description fills in after the fragment opens, so the test waits for it before
		// reading the other fields.
		app.settleUntil(() -> "320i 2.0T 自动 时尚型".equals(((TextView) app.find(R.id.sell_info_view_desc)).getText().toString()));
		assertEquals("31.6万", ((TextView) app.find(R.id.sell_info_view_buy_price)).getText().toString());
		assertEquals("丢失", ((TextView) app.find(R.id.sell_info_view_maintenancerecords)).getText().toString());
		assertEquals("齐全", ((TextView) app.find(R.id.sell_info_view_invoice)).getText().toString());
		app.click(R.id.sell_info_view_code);
		AlertDialog qr = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(((ImageView) qr.findViewById(R.id.faceicon_iv)).getDrawable());
		// The QR dialog is closed with performClick alone, so the driver does not settle here.
		qr.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.click(R.id.sell_info_view_share);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		app.click(R.id.sell_info_view_back);
		// The second action button marks the lead handled and returns to the list, where the
		// pending count falls from 16 to 15.
		app.click(R.id.clue_center_dispose2_bt);
		app.settleUntil(() -> app.centre() instanceof ClueCenterFragment);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		showsTitle(app, "待处理(15)");
		// The server record for lead 3004 now carries the handled status.
		assertEquals("已处理", ClueModule.find("3004").clue.getStatus());

		// 旧车评估 asks for a price: an empty one is refused with a notice
		app.clickRow(R.id.clue_center_list, "旧车评估");
		app.click(R.id.clue_center_dispose1_bt);
		assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missedLeadIsDeletedByLongPress() throws Exception {
		AppDriver app = openLeads();
		app.click(R.id.clue_center_status_tv);
		// The missed status holds 3 leads, the first one a private purchase of a BMW 3 series.
		app.click(statusRow(R.id.clue_center_view_status_ycg_rl));
		showsTitle(app, "已错过(3)");
		app.settleUntil(() -> list(app).getCount() == 3);
		assertEquals("个人求购 宝马 3系", row(app, 0));
		// The long-click listener is called directly, with a null view and position 0, so the
		// handler works here from the position alone.
		list(app).getOnItemLongClickListener().onItemLongClick(list(app), null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除吗？", shadowOf(ask).getMessage().toString());
		// Confirming deletes the lead: the title and list drop from 3 to 2, and ClueModule no
		// longer holds lead 3020.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		showsTitle(app, "已错过(2)");
		assertEquals(2, list(app).getCount());
		assertNull(ClueModule.find("3020"));
	}
}
