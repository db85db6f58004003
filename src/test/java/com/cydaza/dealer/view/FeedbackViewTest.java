/*
 * Opens feedback from the settings and sends it twice: first with the name empty, then with it
 * filled. After each send it checks the toast and the feedback list kept by the stub
 * AccountModule.
 */
package com.cydaza.dealer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.cydaza.dealer.AppDriver;
import com.cydaza.dealer.R;

import stubserver.AccountModule;

/** Feedback from the settings, refused while a field is empty, then stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackViewTest {

	@Test
	public void emptyFieldsAreRefusedThenTheFeedbackIsSent() throws Exception {
		AppDriver app = AppDriver.start().launch().passGuide().login("dealer01", "123456");
		app.menu(R.id.set_ib).click(R.id.my_question_ll);

		// Content and phone are filled but the name is left empty, so this send must be refused.
		app.type(R.id.editText, "希望能按车龄筛选").type(R.id.phone_et, "13912345678").click(R.id.send_bt);
		assertEquals("请输入必要信息", ShadowToast.getTextOfLatestToast());
		// A refused send leaves the stub server's list untouched.
		assertTrue(AccountModule.feedbacks.isEmpty());

		// The fields typed earlier keep their text; only the name is added before sending again.
		app.type(R.id.name_et, "王经理").click(R.id.send_bt);
		assertEquals("意见反馈发送成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("希望能按车龄筛选", AccountModule.feedbacks.get(0).getContent());
		assertEquals("王经理", AccountModule.feedbacks.get(0).getName());
		// A successful send returns the centre to the settings screen.
		assertTrue(app.centre() instanceof SetFragment);
	}
}
