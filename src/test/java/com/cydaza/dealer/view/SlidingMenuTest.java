package com.cydaza.dealer.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Back in the frame closes an open side menu first and only then leaves the screen: it relies on
 * closeLeftView/closeRightView saying whether that side was open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the widget alone, without the app's start-up
public class SlidingMenuTest {

	@Test
	public void closeAnswersWhetherTheSideWasOpen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SlidingMenu menu = new SlidingMenu(activity);
		menu.setLeftView(new View(activity));
		menu.setRightView(new View(activity));
		menu.setCenterView(new View(activity));
		activity.setContentView(menu);

		assertFalse(menu.closeLeftView());
		assertFalse(menu.closeRightView());

		menu.showLeftView();
		assertFalse(menu.closeRightView());
		assertTrue(menu.closeLeftView());
		assertFalse(menu.closeLeftView());

		// The right panels toggle: a second show closes.
		menu.showRightView();
		menu.showRightView();
		assertFalse(menu.closeRightView());
	}
}
