package com.cydaza.time.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.cydaza.dealer.R;

/**
 * The first registration date of the publish wizard: a year-month picker bounded by the model's
 * month and the current month. The first year's months start at the model's month, the last
 * year's end at the current month, and confirm hands back what the wheels show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the dialog alone, without the app's start-up
public class UIDatePickerTest {
	private int[] received;

	@Test
	public void wheelsKeepToTheRangeAndConfirmGivesTheirValues() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UIDatePicker picker = new UIDatePicker(activity, new UIDatePickerEventListener() {
			@Override
			public void ReceiveData(int year, int month, int day, int hour, int min) {
				received = new int[] { year, month };
			}
		}, "初次上牌日期");
		picker.setShowItems(2);
		picker.setMinDate(2012, 5);
		picker.setMaxDate(2014, 3);
		// Outside the range: ignored, the wheels open on the given date.
		picker.setDate(2011, 1);
		picker.setDate(2012, 5);
		picker.showDateTimePicker();

		WheelView year = (WheelView) picker.findViewById(R.id.year);
		WheelView month = (WheelView) picker.findViewById(R.id.month);
		// 2012 to 2014 inclusive gives three years.
		assertEquals(3, year.getAdapter().getItemsCount());
		assertEquals("2012", year.getAdapter().getItem(year.getCurrentItem()));
		// The first year starts at the minimum month, so item 0 is 5, and May to December makes 8
		// months.
		assertEquals("5", month.getAdapter().getItem(0));
		assertEquals(8, month.getAdapter().getItemsCount());
		// Confirming with the wheels untouched hands back the opening date, 2012-5.
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		assertEquals(2012, received[0]);
		assertEquals(5, received[1]);

		// The last year offers January to March only.
		picker.showDateTimePicker();
		year = (WheelView) picker.findViewById(R.id.year);
		month = (WheelView) picker.findViewById(R.id.month);
		// Item 2 is 2014, the maximum year, whose months end at the maximum month, 3.
		year.setCurrentItem(2);
		assertEquals(3, month.getAdapter().getItemsCount());
		// Item 2 of January to March is March.
		month.setCurrentItem(2);
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		assertEquals(2014, received[0]);
		assertEquals(3, received[1]);

		// A new picker starts from the full range again.
		UIDatePicker next = new UIDatePicker(activity, null, null);
		next.setShowItems(1);
		// 2000 lies below the first picker's minimum of 2012 yet is shown, so range settings do
		// not carry over to another instance.
		next.setDate(2000);
		next.showDateTimePicker();
		year = (WheelView) next.findViewById(R.id.year);
		assertEquals("2000", year.getAdapter().getItem(year.getCurrentItem()));
	}
}
