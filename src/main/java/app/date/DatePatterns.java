/*
 * Holds SimpleDateFormat pattern strings for dates and times, including Chinese-labelled variants,
 * and formats the current moment with any of them. formatNow builds a new formatter through
 * createFormat on each call, so callers share no formatter state.
 */
package app.date;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePatterns {
    
    public static final String PATTERN_YEAR = "yyyy";
    public static final String PATTERN_YEAR_MONTH = "yyyy-M";
    
    
    public static final String PATTERN_CN_YEAR_MONTH = "yyyy年-M月";
    public static final String PATTERN_CN_MONTH_DAY_TIME = "M月d日 HH:mm";
    
    public static final String PATTERN_CN_MONTH_DAY_FULL_TIME = "M月d日 HH:mm:ss";
    /**
     * Unlike most patterns here, this one is not final, so reassigning it changes the output for
     * every later use; the same holds for PATTERN_SLASH_DATETIME, PATTERN_SHORT_DATE and
     * PATTERN_MINUTE_SECOND.
     */
    public static String PATTERN_SHORT_DATETIME = "MM-dd HH:mm";
    public static final String PATTERN_SHORT_DATETIME_SECONDS = "MM-dd HH:mm:ss";
    public static String PATTERN_SLASH_DATETIME = "MM/dd HH:mm";
    public static final String PATTERN_SLASH_MONTH_DAY = "MM/dd";
    public static String PATTERN_SHORT_DATE = "MM-dd";
    
    public static final String PATTERN_SLASH_DATE = "yyyy/MM/dd";
    public static final String PATTERN_DOT_SLASH_DATE = "yyyy.MM/dd";
    public static final String PATTERN_ISO_DATE = "yyyy-MM-dd";
    
    public static String PATTERN_MINUTE_SECOND = "mm:ss";
    public static final String PATTERN_CN_MINUTE_SECOND = "mm分ss秒";
    public static final String PATTERN_CN_TIME = "HH时mm分";
    public static final String PATTERN_CN_TIME_FULL = "HH小时:mm分:ss秒";
    public static final String PATTERN_TIME = "HH:mm";
    public static final String PATTERN_TIME_SECONDS = "HH:mm:ss";
    
    public static final String PATTERN_COMPACT_DATETIME = "yyyyMMddHHmmss";
    public static final String PATTERN_DATETIME = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATETIME_SECONDS = "yyyy-MM-dd HH:mm:ss";

    /**
     * These work out to 60,000 ms per minute, 3,600,000 per hour and 86,400,000 per day, all
     * within int range.
     */
    private static final int ONE_MINUTE_MILLIS = 1000 * 60;
    private static final int ONE_HOUR_MILLIS = ONE_MINUTE_MILLIS * 60;
    private static final int ONE_DAY_MILLIS = ONE_HOUR_MILLIS * 24;

    /**
     * The formatter uses the default locale and time zone, and lint's SimpleDateFormat warning is
     * suppressed for that.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    public static String formatNow(String pattern) {
        return createFormat(pattern).format(new Date());
    }
    
}
