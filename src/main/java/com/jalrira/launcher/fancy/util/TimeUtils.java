package com.jalrira.launcher.fancy.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The current time and date as the clock stickers show them.
 */
public class TimeUtils {

	/** e.g. "08:05"; the stickers split it at the colon. */
	public static String getTimeText() {
		return format("HH:mm");
	}

	/** Date and weekday, e.g. "05/20  Wednesday"; the stickers split it at the two spaces. */
	public static String getDateText() {
		return format("MM/dd  EEEE");
	}

	/** e.g. "Wednesday". */
	public static String getWeekText() {
		return format("EEEE");
	}

	/** e.g. "05/20". */
	public static String getShortDateText() {
		return format("MM/dd");
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
