/*
 * Shows a dialog of scrolling wheels for year, month, day, hour and minute, and reports the
 * confirmed choice through UIDatePickerEventListener.ReceiveData. Callers construct it, may narrow
 * the selectable range with setMinDate or setMaxDate, may preset a value with a setDate overload
 * and may pick how many wheels to show with setShowItems, then call showDateTimePicker, which
 * builds the wheels from the stored values. The range bounds are static, so every instance shares
 * them, and each constructor call resets them. Listeners on the year and month wheels rebuild the
 * month and day lists when the choice reaches a range bound or changes month length. The confirm
 * button turns wheel indexes back into calendar values.
 */
package com.cydaza.time.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydaza.dealer.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 时间自定义控件
 * 实现时间控件的显示和回调
 */
public class UIDatePicker extends Dialog {

    /**
     * Inclusive year range of the year wheel; START_YEAR is also the origin of its indexes, so
     * index 0 always means START_YEAR. These are static, so bounds set on one picker are seen by
     * every other picker until getDate resets them.
     */
    private static int START_YEAR = 1900, END_YEAR = 2050;

    /**
     * One-based month bounds. They only apply in START_YEAR and END_YEAR; the years between them
     * always offer months 1 to 12.
     */
    private static int START_MONTH = 1, END_MONTH = 12;

    /**
     * One-based day bounds. They only apply to the first month of START_YEAR and the last month of
     * END_YEAR.
     */
    private static int START_DAY = 1, END_DAY = 31;

    /**
     * The wheels are assigned only inside showDateTimePicker; the change listeners and the confirm
     * button read them from there.
     */
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    /**
     * May be null; the confirm button checks for that before calling it.
     */
    private UIDatePickerEventListener uiDatePickerEventListener;
    /**
     * Initial selection. month is zero-based (0 is January), like Calendar.MONTH, while the month
     * wheel shows one-based numbers. showItems picks the visible wheels when the dialog is shown.
     */
    private int year, month, day, hour,minute,showItems;
    private Context context;
    private String title;
    /**
     * Screen width in pixels, read once in the constructor and used to size the buttons and, in
     * reduced modes, the wheels.
     */
    private int width;

    /**
     * Stays true until a setDate overload accepts its input; while it is true, showDateTimePicker
     * loads the current date and time.
     */
    private boolean flag = true;

    /**
     * A null or empty title falls back to the default prompt. The constructor resets the shared
     * range, so setMinDate and setMaxDate only take effect when called after construction.
     */
    public UIDatePicker(Context context, UIDatePickerEventListener uiDatePickerEventListener,String title) {
        super(context);
        this.context = context;
        this.uiDatePickerEventListener = uiDatePickerEventListener;
        if (!TextUtils.isEmpty(title)){
            this.title = title;
        }else{
            this.title = "请选择日期和时间";
        }

        // Restores the full default range, including any bounds another picker set earlier.
        getDate();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is captured here only, so later display changes do not update the button and
        // wheel sizes.
        width = wm.getDefaultDisplay().getWidth(); // Get screen width
    }

    //重置可选日期范围
    public void getDate(){
        START_YEAR = 1900;
        END_YEAR = 2050;
        START_MONTH = 1;
        END_MONTH = 12;
        START_DAY = 1;
        END_DAY = 31;
    }

    public void setUIDatePickerEventListener(UIDatePickerEventListener uiDatePickerEventListener) {
        this.uiDatePickerEventListener = uiDatePickerEventListener;
    }

    /**
     * A value of 1 to 4 shows year only, year and month, full date, or date and hour; any other
     * value, including the default 0, shows all five wheels.
     */
    public int getShowItems() {
        return showItems;
    }

    /**
     * Must be called before showDateTimePicker, which reads the value after the dialog is shown.
     */
    public void setShowItems(int showItems) {
        this.showItems = showItems;
    }

    /**
     * 设置年月日时分
     * @param year
     * @param month
     * @param day
     * @param hours
     * @param minute
     */
    public void setDate(int year, int month, int day, int hours,int minute) {
        // Accepts a year inside the current range, month 1 to 12, day 1 to 31 (not checked against
        // the month, so 31 with month 2 passes), hour 0 to 23 and minute 0 to 59. On failure
        // nothing changes and the current time is used later.
        if (!(year >= START_YEAR && year <= END_YEAR && month < 13 && month > 0 && day < 32 && day > 0)||!(hours<24&&hours>=0&&minute<60&&minute>=0)) {
            //如果年月日时分地区错误 不关心 我们用默认的控件
        } else {
            this.year = year;
            // Stored zero-based: passing month 3 stores 2, the same convention defaultDate gets
            // from Calendar.MONTH.
            this.month = month - 1;
            this.day = day;
            this.hour = hours;
            this.minute = minute;
            // Tells showDateTimePicker to keep these values instead of the current time.
            flag = false;
        }
    }

    /**
     * 设置 年月日 时
     * @param year
     * @param month
     * @param day
     * @param hours
     */
    public void setDate(int year, int month, int day, int hours) {
        // Same checks without the minute, which is taken from the clock at the moment of this
        // call, not when the dialog is shown.
        if (!(year >= START_YEAR && year <= END_YEAR && month < 13 && month > 0 && day < 32 && day > 0)||!(hours<24&&hours>=0)) {
            //如果 年 月 日  时 越界  我们用默认的控件
        } else {
            this.year = year;
            this.month = month - 1;
            this.day = day;
            this.hour = hours;
            Calendar c = Calendar.getInstance();
            this.minute = c.get(Calendar.MINUTE);
            flag = false;
        }
    }

    /**
     * 设置年月日
     * @param year
     * @param month
     * @param day
     */
    public void setDate(int year, int month, int day) {
        // Date-only overload; hour and minute come from the current clock.
        if (!(year >= START_YEAR && year <= END_YEAR && month < 13 && month > 0 && day < 32 && day > 0)) {
            //如果 年 月 日  时 越界  我们用默认的控件
        } else {
            this.year = year;
            this.month = month - 1;
            this.day = day;
            Calendar c = Calendar.getInstance();
            this.hour = c.get(Calendar.HOUR_OF_DAY);
            this.minute = c.get(Calendar.MINUTE);
            flag = false;
        }
    }

    /**
     * 设置年月 取日 小时 分钟
     * @param year
     * @param month
     */
    public void setDate(int year, int month) {
        // Year and month only; day, hour and minute come from the current date and time.
        if (!(year >= START_YEAR && year <= END_YEAR && month < 13 && month > 0)) {
            //如果 年 月 日  时 越界  我们用默认的控件
        } else {
            this.year = year;
            this.month = month - 1;
            Calendar c = Calendar.getInstance();
            this.day = c.get(Calendar.DATE);
            this.hour = c.get(Calendar.HOUR_OF_DAY);
            this.minute = c.get(Calendar.MINUTE);
            flag = false;
        }
    }

    /**
     * 设置年 取 月日  小时 分钟
     * @param year
     */
    public void setDate(int year) {
        // Calendar.MONTH is already zero-based, so no subtraction is needed here, unlike the
        // overloads that take a month.
        if (!(year >= START_YEAR && year <= END_YEAR)) {
            //如果 年 月 日  时 越界  我们用默认的控件
        } else {
            this.year = year;
            Calendar c = Calendar.getInstance();
            this.month = c.get(Calendar.MONTH);
            this.day = c.get(Calendar.DATE);
            this.hour = c.get(Calendar.HOUR_OF_DAY);
            this.minute = c.get(Calendar.MINUTE);
            flag = false;
        }
    }

    /**
     * 设置最后的起始时间
     *
     * @param maxYear
     * @param maxMonth
     * @param maxDay
     */
    public void setMaxDate(int maxYear, int maxMonth, int maxDay) {
        // Accepted only if maxYear lies inside the current range, so repeated calls can only lower
        // END_YEAR or keep it. Invalid input is ignored. Because the field is static, the bound
        // also applies to other pickers until a constructor resets it.
        if (!(maxYear <= END_YEAR && maxYear >= START_YEAR && maxMonth < 13 && maxMonth > 0 && maxDay < 32 && maxDay > 0)) {

        } else {
            END_YEAR = maxYear;
            END_MONTH = maxMonth;
            END_DAY = maxDay;
        }
    }

    /**
     * 设置最后的起始时间
     *
     * @param maxYear
     * @param maxMonth
     */
    public void setMaxDate(int maxYear, int maxMonth) {
        // Same as the three-argument form but leaves END_DAY unchanged.
        if (!(maxYear <= END_YEAR && maxYear >= START_YEAR && maxMonth < 13 && maxMonth > 0)) {

        } else {
            END_YEAR = maxYear;
            END_MONTH = maxMonth;
        }
    }

    /**
     * 设置最后的起始时间
     *
     * @param maxYear
     */
    public void setMaxDate(int maxYear) {
        // Only the year bound moves; END_MONTH and END_DAY keep their values.
        if (!(maxYear <= END_YEAR && maxYear >= START_YEAR)) {

        } else {
            END_YEAR = maxYear;
        }
    }

    /**
     * 设置最早的起始时间
     *
     * @param minYear
     * @param minMonth
     * @param minDay
     */
    public void setMinDate(int minYear, int minMonth, int minDay) {
        // minYear must lie inside the current range, so after setMaxDate it may not exceed the new
        // END_YEAR, and START_YEAR can only rise. Invalid input is ignored.
        if (!(minYear <= END_YEAR && minYear >= START_YEAR && minMonth < 13 && minMonth > 0 && minDay < 32 && minDay > 0)) {
        } else {
            START_YEAR = minYear;
            START_MONTH = minMonth;
            START_DAY = minDay;
        }
    }

    /**
     * 设置最早的起始时间
     *
     * @param minYear
     * @param minMonth
     */
    public void setMinDate(int minYear, int minMonth) {
        // Same as the three-argument form but leaves START_DAY unchanged.
        if (!(minYear <= END_YEAR && minYear >= START_YEAR && minMonth < 13 && minMonth > 0)) {
        } else {
            START_YEAR = minYear;
            START_MONTH = minMonth;
        }
    }

    /**
     * 设置最早的起始时间
     *
     * @param minYear
     */
    public void setMinDate(int minYear) {
        // Only the year bound moves; START_MONTH and START_DAY keep their values.
        if (!(minYear <= END_YEAR && minYear >= START_YEAR)) {
        } else {
            START_YEAR = minYear;
        }
    }

    /**
     * 获取默认系统日期
     */
    private void defaultDate() {
        // Fills the selection from the clock; month comes back zero-based from Calendar.MONTH.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    /**
     * 显示日期选择界面
     */
    public void showDateTimePicker() {
        // Without a successful setDate call, the dialog opens on the current date and time.
        if (flag)
            defaultDate();
        // Months with 31 days and months with 30 days, kept as strings and checked with
        // String.valueOf, so a month number must be turned into a string before each lookup. A
        // month in neither list is treated as February.
        String months_big[] = {"1", "3", "5", "7", "8", "10", "12"};
        String months_little[] = {"4", "6", "9", "11"};
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        setTitle(title);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain the five wheel ids and the two button ids used below.
        View view = inflater.inflate(R.layout.time_layout, null);
        // Year
        wv_year = (WheelView) view.findViewById(R.id.year);
        // Items run from START_YEAR to END_YEAR inclusive.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// Set
        // the
        // year
        wv_year.setCyclic(false);// Can loop or not
        wv_year.setLabel("年");
        // For example, year 2024 with START_YEAR 1900 selects index 124.
        wv_year.setCurrentItem(year - START_YEAR);// Initialization time

        // Month
        wv_month = (WheelView) view.findViewById(R.id.month);
        // The month list depends on the selected year: a range within one year uses both month
        // bounds, END_YEAR offers 1 to END_MONTH, START_YEAR offers START_MONTH to 12, and any
        // other year offers the full year.
        if (START_YEAR == END_YEAR) {// To compute the number of months and days
            wv_month.setAdapter(new NumericWheelAdapter(START_MONTH,END_MONTH));
        } else if (wv_year.getCurrentItem() + START_YEAR >= END_YEAR) {
            wv_month.setAdapter(new NumericWheelAdapter(1, END_MONTH));
        } else if (wv_year.getCurrentItem() + START_YEAR <= START_YEAR) {
            wv_month.setAdapter(new NumericWheelAdapter(START_MONTH, 12));
        } else {
            wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        }
        wv_month.setCyclic(false);
        wv_month.setLabel("月");
        // In a bound year the index is month minus START_MONTH plus one, which mixes the
        // zero-based month with the one-based bound. For example, month 4 (May) with START_MONTH 3
        // gives index 2, which shows 5 in a list starting at 3. A result outside 0 to 11 falls
        // back to the first item.
        if (wv_year.getCurrentItem() + START_YEAR == END_YEAR||wv_year.getCurrentItem() + START_YEAR== START_YEAR) {
            if (month - START_MONTH + 1 >= 0 && month - START_MONTH + 1 < 12) {
                wv_month.setCurrentItem(month - START_MONTH + 1);

            } else {
                wv_month.setCurrentItem(0);
            }
        } else
            wv_month.setCurrentItem(month);

        // Day
        wv_day = (WheelView) view.findViewById(R.id.day);
        // The day wheel wraps around; the year, month, hour and minute wheels do not.
        wv_day.setCyclic(true);// Set whether the loop
        // To judge whether to leap the month of February how many days
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            wv_day.setCurrentItem(day - 1);
            // In the last bounded month the list ends at END_DAY. In the first bounded month the
            // list starts at START_DAY, and the index is day minus START_DAY, so day 15 with
            // START_DAY 10 gives index 5.
            if (wv_year.getCurrentItem() + START_YEAR >= END_YEAR && wv_month.getCurrentItem() + START_MONTH >= END_MONTH) {
                wv_day.setAdapter(new NumericWheelAdapter(1, END_DAY));
                wv_day.setCurrentItem(day - START_DAY);
            } else if (wv_year.getCurrentItem() + START_YEAR <= START_YEAR && wv_month.getCurrentItem() + START_MONTH <= START_MONTH) {
                wv_day.setAdapter(new NumericWheelAdapter(START_DAY, 31));
                wv_day.setCurrentItem(day - START_DAY);
            }
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            wv_day.setCurrentItem(day - 1);
            // The 30-day branch ends its bounded list one day before END_DAY.
            if (wv_year.getCurrentItem() + START_YEAR >= END_YEAR && wv_month.getCurrentItem() + START_MONTH >= END_MONTH) {
                wv_day.setAdapter(new NumericWheelAdapter(1, END_DAY - 1));
                wv_day.setCurrentItem(day - START_DAY);
            } else if (wv_year.getCurrentItem() + START_YEAR <= START_YEAR && wv_month.getCurrentItem() + START_MONTH <= START_MONTH) {
                wv_day.setAdapter(new NumericWheelAdapter(START_DAY, 30));
                wv_day.setCurrentItem(day - START_DAY);
            }
        } else {
            // Gregorian leap year rule using the initial year field: 2024 and 2000 are leap years,
            // 1900 is not.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                wv_day.setCurrentItem(day - 1);
                if (wv_year.getCurrentItem() + START_YEAR >= END_YEAR && wv_month.getCurrentItem() + START_MONTH >= END_MONTH) {
                    // In the bounded last month, the leap February list ends two days before
                    // END_DAY.
                    wv_day.setAdapter(new NumericWheelAdapter(1, END_DAY - 2));
                    wv_day.setCurrentItem(day - START_DAY);
                } else if (wv_year.getCurrentItem() + START_YEAR <= START_YEAR && wv_month.getCurrentItem() + START_MONTH <= START_MONTH) {
                    wv_day.setAdapter(new NumericWheelAdapter(START_DAY, 29));
                    wv_day.setCurrentItem(day - START_DAY);
                }
            } else {
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                wv_day.setCurrentItem(day - 1);
                if (wv_year.getCurrentItem() + START_YEAR >= END_YEAR && wv_month.getCurrentItem() + START_MONTH >= END_MONTH) {
                    // In the bounded last month, the common February list ends three days before
                    // END_DAY.
                    wv_day.setAdapter(new NumericWheelAdapter(1, END_DAY - 3));
                    wv_day.setCurrentItem(day - START_DAY);
                } else if (wv_year.getCurrentItem() + START_YEAR <= START_YEAR && wv_month.getCurrentItem() + START_MONTH <= START_MONTH) {
                    wv_day.setAdapter(new NumericWheelAdapter(START_DAY, 28));
                    wv_day.setCurrentItem(day - START_DAY);
                }
            }
        }
        wv_day.setLabel("日");

        // hours
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        // The list starts at 0, so the index equals the hour.
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setCyclic(false);
        wv_hours.setCurrentItem(hour);

        // mins
        wv_mins = (WheelView) view.findViewById(R.id.mins);
        // Minutes are shown with two digits, so 7 appears as 07; the index equals the minute.
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        wv_mins.setCyclic(false);
        wv_mins.setCurrentItem(minute);

        // Add change listener
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            // When the year changes, the month list for the new year is rebuilt first, then the
            // day list for the resulting month, so both stay inside the range.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Wheel indexes are offsets from START_YEAR, so index 3 with START_YEAR 2020 is
                // 2023.
                int year_num = newValue + START_YEAR;
                // To judge whether to leap February
                if (year_num == END_YEAR) {
                    wv_month.setAdapter(new NumericWheelAdapter(1,
                            END_MONTH));

                    if (wv_month.getCurrentItem() + 1 > END_MONTH) {
                        wv_month.setCurrentItem(END_MONTH - 1);
                    } else {
                        wv_month.setCurrentItem(0);
                    }
                } else if (year_num == START_YEAR) {
                    // START_YEAR offers START_MONTH to 12, and both branches put the selection on
                    // index 0, which shows START_MONTH.
                    wv_month.setAdapter(new NumericWheelAdapter(
                            START_MONTH, 12));
                    if (wv_month.getCurrentItem() < START_MONTH)
                        wv_month.setCurrentItem(0);
                    else
                        wv_month.setCurrentItem(0);
                } else {
                    // A middle year offers the full year and keeps the current month index.
                    wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                    if (wv_month.getCurrentItem() + 1 > 12) {
                        wv_month.setCurrentItem(12);
                    } else
                        wv_month.setCurrentItem(wv_month
                                .getCurrentItem());
                }
                // Turns the month index back into a one-based month. In START_YEAR the list starts
                // at START_MONTH, so index 2 with START_MONTH 3 is May (5); otherwise index 2 is
                // March (3).
                int month_num = wv_month.getCurrentItem();
                if (year_num == START_YEAR)
                    month_num = wv_month.getCurrentItem()
                            + START_MONTH;
                else
                    month_num = wv_month.getCurrentItem() + 1;

                // The day list follows the month length and narrows in the bounded first or last
                // month. The day index is clamped only when it points past the new list.
                if (list_big.contains(String.valueOf(month_num))) {
                    if (year_num == END_YEAR && month_num == END_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                END_DAY));
                        if (wv_day.getCurrentItem() + 1 > END_DAY) {
                            wv_day.setCurrentItem(END_DAY - 1);
                        } else
                            wv_day.setCurrentItem(wv_day
                                    .getCurrentItem());
                    } else if (year_num == START_YEAR
                            && month_num == START_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, 31));
                        if (wv_day.getCurrentItem() + 1 < START_DAY)
                            wv_day.setCurrentItem(0);
                        else
                            wv_day.setCurrentItem(wv_day
                                    .getCurrentItem()
                                    + 1 - START_DAY);
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                31));
                        if (wv_day.getCurrentItem() + 1 > 31) {
                            wv_day.setCurrentItem(31);
                        } else
                            wv_day.setCurrentItem(wv_day
                                    .getCurrentItem());
                    }
                } else if (list_little.contains(String.valueOf(month_num))) {
                    if (year_num == END_YEAR && month_num == END_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, END_DAY));
                        if (wv_day.getCurrentItem() + 1 > END_DAY) {
                            wv_day.setCurrentItem(END_DAY);
                        }
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                30));
                        if (wv_day.getCurrentItem() + 1 > 30) {
                            wv_day.setCurrentItem(30);
                        } else
                            wv_day.setCurrentItem(wv_day
                                    .getCurrentItem());
                    }
                } else {
                    // Here the leap year test uses the newly selected year, not the initial year
                    // field.
                    if (((year_num % 4 == 0) && (year_num % 100 != 0))
                            || (year_num % 400 == 0)) {
                        if (year_num == END_YEAR) {
                            if (month_num == END_MONTH) {
                                wv_day.setAdapter(new NumericWheelAdapter(
                                        1, END_DAY));
                                if (wv_day.getCurrentItem() + 1 > END_DAY)
                                    wv_day.setCurrentItem(END_DAY - 1);
                                else
                                    wv_day.setCurrentItem(wv_day.getCurrentItem());
                            } else {
                                wv_day.setAdapter(new NumericWheelAdapter(
                                        1, 29));
                                // For example, day 31 (index 30) moved into a leap February
                                // becomes index 28, which shows 29.
                                if (wv_day.getCurrentItem() + 1 > 29)
                                    wv_day.setCurrentItem(28);
                                else
                                    wv_day.setCurrentItem(wv_day.getCurrentItem());
                            }
                        } else if (year_num == START_YEAR) {
                            // In START_YEAR, February starts at START_DAY only when it is also the
                            // START_MONTH.
                            if (wv_month.getCurrentItem() + 1 == START_MONTH)
                                wv_day.setAdapter(new NumericWheelAdapter(
                                        START_DAY, 29));
                            else
                                wv_day.setAdapter(new NumericWheelAdapter(
                                        1, 29));

                            if (wv_day.getCurrentItem() + 1 > 29) {
                                wv_day.setCurrentItem(28);
                            } else
                                wv_day.setCurrentItem(wv_day.getCurrentItem());
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1,
                                    29));
                            if (wv_day.getCurrentItem() + 1 > 29)
                                wv_day.setCurrentItem(29);
                        }
                    } else {
                        if (year_num == END_YEAR
                                && month_num == END_MONTH) {
                            wv_day.setAdapter(new NumericWheelAdapter(
                                    START_DAY, END_DAY));
                            if (wv_day.getCurrentItem() + 1 > END_DAY) {
                                wv_day.setCurrentItem(END_DAY);
                            }
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1,
                                    28));
                            if (wv_day.getCurrentItem() + 1 > 28) {
                                wv_day.setCurrentItem(27);
                            }
                        }
                    }
                }
            }
        };
        // When the month changes, only the day list is rebuilt; the year is read from the year
        // wheel, not from the year field.
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Same index-to-month translation as the year listener: offset by START_MONTH in
                // START_YEAR, otherwise by one.
                int month_num = newValue + 1;
                if (wv_year.getCurrentItem() + START_YEAR == START_YEAR)
                    month_num = newValue + START_MONTH;
                else
                    month_num = newValue + 1;
                // 31-day month: the list ends at END_DAY in the last bounded month and starts at
                // START_DAY in the first bounded month.
                if (list_big.contains(String.valueOf(month_num))) {
                    if (wv_year.getCurrentItem() + START_YEAR == END_YEAR && month_num == END_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                END_DAY));
                        if (wv_day.getCurrentItem() + 1 > END_DAY) {
                            wv_day.setCurrentItem(END_DAY);
                        }
                    } else if (wv_year.getCurrentItem() + START_YEAR == START_YEAR && month_num == START_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, 31));
                        if (wv_day.getCurrentItem() + 1 < START_DAY)
                            wv_day.setCurrentItem(0);
                        else
                            wv_day.setCurrentItem(wv_day.getCurrentItem());
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                31));
                        if (wv_day.getCurrentItem() + 1 > 31)
                            wv_day.setCurrentItem(31);
                        else
                            wv_day.setCurrentItem(wv_day.getCurrentItem());
                    }
                } else if (list_little.contains(String.valueOf(month_num))) {
                    // 30-day month, with the same bound handling as the 31-day case.
                    if (wv_year.getCurrentItem() + START_YEAR == END_YEAR && month_num == END_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                END_DAY));
                        if (wv_day.getCurrentItem() + 1 > END_DAY) {
                            wv_day.setCurrentItem(END_DAY);
                        }
                    } else if (wv_year.getCurrentItem() + START_YEAR == START_YEAR && month_num == START_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, 30));
                        if (wv_day.getCurrentItem() + 1 < START_DAY)
                            wv_day.setCurrentItem(wv_day.getCurrentItem() + 1);
                        else
                            wv_day.setCurrentItem(wv_day.getCurrentItem());
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                30));
                        if (wv_day.getCurrentItem() + 1 > 30)
                            wv_day.setCurrentItem(29);
                        else
                            wv_day.setCurrentItem(wv_day.getCurrentItem());
                    }
                } else if ((((wv_year.getCurrentItem() + START_YEAR) % 4 == 0)
                        && ((wv_year.getCurrentItem() + START_YEAR) % 100 != 0))
                        || ((wv_year.getCurrentItem() + START_YEAR) % 400 == 0)) {
                    if (wv_year.getCurrentItem() + START_YEAR == END_YEAR && month_num == END_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, END_DAY));
                        if (wv_day.getCurrentItem() + 1 > END_DAY) {
                            wv_day.setCurrentItem(END_DAY);
                        }
                    } else if (wv_year.getCurrentItem() + START_YEAR == START_YEAR
                            && month_num == START_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, 29));
                        if (wv_day.getCurrentItem() + 1 < START_DAY)
                            wv_day.setCurrentItem(0);
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                29));
                        // For example, day 31 (index 30) moved into a leap February becomes index
                        // 28, which shows 29.
                        if (wv_day.getCurrentItem() + 1 > 29)
                            wv_day.setCurrentItem(28);
                        else
                            wv_day.setCurrentItem(wv_day.getCurrentItem());
                    }
                } else {
                    if (wv_year.getCurrentItem() + START_YEAR == END_YEAR && month_num == END_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, END_DAY));
                        if (wv_day.getCurrentItem() + 1 > END_DAY) {
                            wv_day.setCurrentItem(END_DAY);
                        }
                    } else if (wv_year.getCurrentItem() + START_YEAR == START_YEAR
                            && month_num == START_MONTH) {
                        wv_day.setAdapter(new NumericWheelAdapter(
                                START_DAY, 28));
                        if (wv_day.getCurrentItem() + 1 < START_DAY)
                            wv_day.setCurrentItem(wv_day.getCurrentItem() + 1);
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1,
                                28));
                        // Day 29 to 31 moved into a common February becomes index 27, which shows
                        // 28.
                        if (wv_day.getCurrentItem() + 1 > 28)
                            wv_day.setCurrentItem(27);
                        else
                            wv_day.setCurrentItem(wv_day.getCurrentItem());
                    }
                }
            }
        };
        // Only the year and month wheels have listeners; the day, hour and minute wheels are read
        // only when the user confirms.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);

        // Defined set up text size
        int textSize = 12;
        // TEXT_SIZE is set directly on each wheel; this baseline of 12 is replaced below for the
        // reduced display modes.
        wv_day.TEXT_SIZE = textSize;
        wv_hours.TEXT_SIZE = textSize;
        wv_mins.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_year.TEXT_SIZE = textSize;

        // Now confirm the button and cancel the button
        Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
        Button btn_cancel = (Button) view
                .findViewById(R.id.btn_datetime_cancel);

        // Determine the confirm button
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Confirm turns indexes back into values. In START_YEAR the month is offset by
                // START_MONTH, and the day by START_DAY only in that first month. For example,
                // START_YEAR 2020, START_MONTH 3, START_DAY 10 and indexes 0, 0, 2 give 2020-3-12.
                int y = wv_year.getCurrentItem() + START_YEAR;
                int m, d;
                if (wv_year.getCurrentItem() + START_YEAR == START_YEAR) {
                    m = wv_month.getCurrentItem() + START_MONTH;
                    if (m == START_MONTH)
                        d = wv_day.getCurrentItem() + START_DAY;
                    else
                        d = wv_day.getCurrentItem() + 1;
                } else {
                    // In any other year both lists start at 1, so index plus one is the one-based
                    // month and day passed to the listener.
                    m = wv_month.getCurrentItem() + 1;
                    d = wv_day.getCurrentItem() + 1;
                }
                // The hour and minute lists start at 0, so their indexes are the values.
                int h = wv_hours.getCurrentItem();
                int mins = wv_mins.getCurrentItem();
                // With no listener, the choice is dropped and the dialog just closes.
                if (uiDatePickerEventListener != null) {
                    uiDatePickerEventListener.ReceiveData(y, m, d, h, mins);
                }
                // The dialog closes after the listener returns, and after cancel without calling
                // it.
                dismiss();
            }
        });

        // Determine the cancel button
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each button takes a third of the screen width, for example 360 px on a 1080 px screen.
        btn_sure.setLayoutParams(new LinearLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_cancel.setLayoutParams(new LinearLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content view is set and the dialog is shown before the visibility and size changes
        // below.
        setContentView(view);
        show();

        //通过对象的不同显示不同样式年 年月 年月日 年月日时 年月日时分
        if (getShowItems()>0&&getShowItems()<5){
            switch (getShowItems()) {
                case 1://年
                    wv_mins.setVisibility(View.GONE);
                    wv_hours.setVisibility(View.GONE);
                    wv_day.setVisibility(View.GONE);
                    wv_month.setVisibility(View.GONE);
                    // In year-only mode the year wheel is a third of the screen wide and its text
                    // scales with width: 1080 / 14 gives 77.
                    wv_year.setLayoutParams(new LinearLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT));
                    wv_year.TEXT_SIZE = width/14;
                    break;
                case 2://年月
                    wv_mins.setVisibility(View.GONE);
                    wv_hours.setVisibility(View.GONE);
                    wv_day.setVisibility(View.GONE);
                    // Year and month each take a third of the width, with text at width / 15, so
                    // 72 on a 1080 px screen.
                    wv_month.setLayoutParams(new LinearLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT));
                    wv_year.setLayoutParams(new LinearLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT));
                    wv_year.TEXT_SIZE = width/15;
                    wv_month.TEXT_SIZE = width/15;
                    break;
                case 3://年月日
                    wv_mins.setVisibility(View.GONE);
                    wv_hours.setVisibility(View.GONE);
                    // The three date wheels each take a quarter of the width, with a fixed text
                    // size of 16.
                    wv_day.setLayoutParams(new LinearLayout.LayoutParams(width/4, ViewGroup.LayoutParams.WRAP_CONTENT));
                    wv_month.setLayoutParams(new LinearLayout.LayoutParams(width/4, ViewGroup.LayoutParams.WRAP_CONTENT));
                    wv_year.setLayoutParams(new LinearLayout.LayoutParams(width/4, ViewGroup.LayoutParams.WRAP_CONTENT));
                    wv_year.TEXT_SIZE = 16;
                    wv_month.TEXT_SIZE = 16;
                    wv_day.TEXT_SIZE = 16;
                    break;
                case 4://年月日时
                    // Only the minute wheel is hidden; the minute from its hidden wheel is still
                    // returned on confirm.
                    wv_mins.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


}
