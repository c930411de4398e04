/*
 * Builds a year/month/day picker from three wheels found in the inflated layout, starting at
 * today's date. Wheel indices map to values by offset: the year is index + 1990, and month and day
 * are index + 1. Changing the year or the month swaps the day wheel to a 31, 30, 29 or 28 day
 * range, chosen from the big and small month lists and the leap-year rule. A month change also
 * pulls the selected day into the new month's length.
 */
package com.pelvofen.widget.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanrelor.zj.myg.patient.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 产生滚轮列表,年份从1990 - 2100,月份从1-12,日期根据月份来生成 如2月只有28天,4月只有30天等
 * 
 */
public class WheelDatePicker extends LinearLayout {

	/**
	 * 起始年, 结束年
	 */
	private static int START_YEAR = 1990, END_YEAR = 2100;

	/**
	 * These stay null until onFinishInflate, so getTime and getLongArrayTime need inflation to
	 * have finished first.
	 */
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;

	private List<String> list_big;
	private List<String> list_little;

	private NumericWheelAdapter yearAdapter, monthAdapter, dayAdapter1, dayAdapter2, dayAdapter3, dayAdapter4;

	public WheelDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化大月份集合与小月份集合
	 */
	private void init() {
		// Months are kept as strings because the lookups use String.valueOf of the month number.
		// February is in neither list, so it falls through to the leap-year test.
		String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
		String[] months_little = { "4", "6", "9", "11" };

		list_big = Arrays.asList(months_big);
		list_little = Arrays.asList(months_little);
	}

	@Override
	protected void onFinishInflate() {
		wv_year = (WheelView) findViewById(R.id.wheel_year);
		wv_month = (WheelView) findViewById(R.id.wheel_month);
		wv_day = (WheelView) findViewById(R.id.wheel_day);
		// 获取当前日期
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so it is already the month wheel index, and month + 1 is
		// the month number.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// 年
		wv_year.setAdapter(adapter(yearAdapter, START_YEAR, END_YEAR));
		wv_year.setCyclic(true);
		wv_year.setLabel("年");
		// The index is the offset from 1990, so 2024 selects item 34.
		wv_year.setCurrentItem(year - START_YEAR);
		// 月
		wv_month.setAdapter(adapter(monthAdapter, 1, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		wv_month.setCurrentItem(month);
		// 日
		wv_day.setCyclic(true);
		// Picks the day count for the current month. In February the leap rule gives 29 days to
		// 2024 and 2000, and 28 to 1900 and 2023.
		if (list_big.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(adapter(dayAdapter1, 1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(adapter(dayAdapter2, 1, 30));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				wv_day.setAdapter(adapter(dayAdapter3, 1, 29));
			} else {
				wv_day.setAdapter(adapter(dayAdapter4, 1, 28));
			}
		}
		wv_day.setLabel("日");
		// The day of month is 1-based, so its index is day - 1.
		wv_day.setCurrentItem(day - 1);

		// Rebuilds the day range for the newly selected year, which is index + 1990. Only
		// February's length depends on the year.
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// 年份
				int year_num = newValue + START_YEAR;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf((wv_month.getCurrentItem() + 1)))) {
					wv_day.setAdapter(adapter(dayAdapter1, 1, 31));
				} else if (list_little.contains(String.valueOf((wv_month.getCurrentItem() + 1)))) {
					wv_day.setAdapter(adapter(dayAdapter2, 1, 30));
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
						wv_day.setAdapter(adapter(dayAdapter3, 1, 29));
					} else {
						wv_day.setAdapter(adapter(dayAdapter4, 1, 28));
					}
				}
			}
		};
		// The day adapter is swapped and the selected day is clamped to the new month length.
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(adapter(dayAdapter1, 1, 31));
				} else if (list_little.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(adapter(dayAdapter2, 1, 30));
				} else {
					if ((wv_year.getCurrentItem() + START_YEAR) % 4 == 0
							&& (wv_year.getCurrentItem() + START_YEAR) % 100 != 0
							|| (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
						wv_day.setAdapter(adapter(dayAdapter3, 1, 29));
					} else {
						wv_day.setAdapter(adapter(dayAdapter1, 1, 28));
					}
				}
				// clear() resets every field, so only the year, the zero-based month and day 1
				// feed getActualMaximum. newValue is already Calendar's month index.
				Calendar c = Calendar.getInstance();
				c.clear();
				c.set(wv_year.getCurrentItem() + START_YEAR, newValue, 1);
				int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
				// Clamp example: day 31 (index 30) moving to April gives maxDay 30, so the index
				// becomes 29, which is day 30.
				if (wv_day.getCurrentItem() >= maxDay) {
					wv_day.setCurrentItem(maxDay - 1);
				}
			}
		};

		// 添加"年"监听
		wv_year.addChangingListener(wheelListener_year);
		// 添加"月"监听
		wv_month.addChangingListener(wheelListener_month);

		super.onFinishInflate();
	}

	/**
	 * Returns the given adapter when it is non-null, otherwise a new one. Callers pass the range
	 * start first and the end second, as in (1, 31).
	 */
	private NumericWheelAdapter adapter(NumericWheelAdapter adapter, int max, int min) {
		return adapter == null ? new NumericWheelAdapter(max, min) : adapter;
	}

	// 显示滚轮数据
	public String getTime() {
		// Numbers are not zero-padded: 5 March 2024 gives 2024-3-5.
		StringBuffer sb = new StringBuffer();
		sb.append((wv_year.getCurrentItem() + START_YEAR)).append("-").append((wv_month.getCurrentItem() + 1))
				.append("-").append((wv_day.getCurrentItem() + 1));
		return sb.toString();
	}

	public long[] getLongArrayTime() {
		return new long[] {(wv_year.getCurrentItem() + START_YEAR),(wv_month.getCurrentItem() + 1),(wv_day.getCurrentItem() + 1)};
	}
}
