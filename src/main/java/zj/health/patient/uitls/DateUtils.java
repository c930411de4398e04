/*
 * Formats and parses dates with two shared SimpleDateFormat patterns in the device locale, and
 * maps a day-number string to a localized weekday name from app resources.
 */
package zj.health.patient.uitls;

import com.lanrelor.zj.myg.patient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zj.health.patient.AppContext;

public final class DateUtils {

	private DateUtils() {
		// 工具类
	}

	public static String date2String(Date d, SimpleDateFormat s) {
		return s.format(d);
	}

	public static final SimpleDateFormat ymd = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault());
	/**
	 * The pattern is date plus hours:minutes, so getNow gives e.g. "2020-01-02 05:09".
	 */
	public static final SimpleDateFormat ymdms = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.getDefault());

	public static String yearMonthDay(Date date) {
		return date2String(date, ymd);
	}

	public static String getNow() {
		return ymdms.format(new Date());
	}

	public static Date yearMonthDay(String date) {
		// Stays null when parsing fails, so for text such as "2020/01/02" the caller receives null
		// instead of an exception.
		Date d = null;
		try {
			d = ymd.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static String week(String ex) {
		String s = null;
		// Defaults to 1, so text that is not an integer, such as "Mon" or null, yields the week_1
		// string.
		int week = 1;
		try {
			week = Integer.parseInt(ex);
		} catch (Exception e) {
		}
		// Values outside 1 to 7, such as "0" or "8", match no case, and the method returns null.
		switch (week) {
		case 1:
			s = AppContext.appContext().getString(R.string.week_1);
			break;
		case 2:
			s = AppContext.appContext().getString(R.string.week_2);
			break;
		case 3:
			s = AppContext.appContext().getString(R.string.week_3);
			break;
		case 4:
			s = AppContext.appContext().getString(R.string.week_4);
			break;
		case 5:
			s = AppContext.appContext().getString(R.string.week_5);
			break;
		case 6:
			s = AppContext.appContext().getString(R.string.week_6);
			break;
		case 7:
			s = AppContext.appContext().getString(R.string.week_7);
			break;
		}
		return s;

	}

}
