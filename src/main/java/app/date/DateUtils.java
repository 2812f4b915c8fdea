/*
 * Converts between timestamps, date strings and display text. It parses strings into epoch
 * milliseconds, renders relative labels such as minutes or hours ago, builds chat-style labels and
 * mm:ss durations, and tests whether a moment falls on the current day. The string-taking helpers
 * parse with yyyy-MM-dd HH:mm:ss, hand the millis to a relative formatter and return the input
 * unchanged when parsing fails. Most methods build a new SimpleDateFormat per call, but
 * DATE_FORMAT and DATE_TIME_FORMAT are single static instances shared by every caller. Day
 * boundaries come from the default time zone, except in formatChatTime, which reads its clock
 * fields in GMT+8.
 */
package app.date;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间相关
 */
public class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_HOUR_MINUTE= "HH:mm";
    public static final String PATTERN_DATE_DOT = "yyyy.MM.dd";


    /**
     * Serves as the fixed 24-hour window for yesterday in formatChatTime and as the length of the
     * today range in isMillisToday.
     */
    private static final long ONE_DAY_MILLIS = 86400000L; // 1天的毫秒数  60*60*24*1000;

    /**
     * 东八时区
     */
    public static final TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("GMT+8:00");

    /**
     * This one instance, in the default locale and zone, is reused by todayMillis to format and
     * then reparse.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            DatePatterns.PATTERN_DATETIME_SECONDS, Locale.getDefault());

    // 时间或日期字符串日期格式化
    public static String formatDateString(String time){
        // Expects yyyy-MM-dd HH:mm:ss; the parsed millis go to formatFriendlyDate, and on a
        // ParseException the original string is returned unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long millis = format.parse(time).getTime();
            return DateUtils.formatFriendlyDate(millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatDate(Date date,String dateFormat){
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

    /**
     * 获取当天起始时间的毫秒数
     */
    public static long todayMillis() {
        // Truncates now to local midnight by printing only the date part and parsing it back, so
        // 2:30 pm becomes 00:00 of the same day; it returns 0 if the reparse fails.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = DATE_FORMAT;
        String str = dateFormat.format(date);
        try {
            date = dateFormat.parse(str);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0l;
    }

    /**
     * 月日的时分的格式
     */
    public static String formatMonthDayTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date(millis));
    }

    public static String formatShortDay(long millis){
        SimpleDateFormat format = new SimpleDateFormat("M-dd");
        // Whether the time is today is decided by isDateToday against local midnight; other days
        // print without a zero-padded month, e.g. 3-07.
        if(isDateToday(new Date(millis))){
            return "今天";
        }else{
            return format.format(new Date(millis));
        } 
    }
    
    /**
     * 格式化为 x分钟/小时前
     */
    public static String formatTimeAgo(long millis) {
        SimpleDateFormat dateformat = new SimpleDateFormat("MM-dd");
        StringBuffer sb = new StringBuffer();
        // Picks the largest matching unit, from days down to seconds. days is whole days minus
        // one, so it is 0 for an age of 24 to under 48 hours ("一天前") and positive beyond that,
        // which prints MM-dd. Ages under a day fall to the hour, minute and second branches: a
        // delta of 5,400,000 ms gives hours 1 and "1小时前". An age under one second, or a future
        // time, gives "刚刚".
        long delta = System.currentTimeMillis() - millis;
        long seconds = (long) Math.floor(delta / 1000);//除以1000得到秒数
        long minutes = (long) Math.floor(delta / 60 / 1000f); //除以60得到分钟数
        long hours = (long) Math.floor(delta / 60 / 60 / 1000f); //除以60*60得到小时数
        long days = (long) Math.floor(delta / 24 / 60 / 60 / 1000f) - 1;
        if (days >= 0) {
            if(days < 1){
                sb.append("一天前");
            }else{
                String time = dateformat.format(Long.valueOf(millis));
                sb.append(time);
            }
        }else if (hours - 1 >= 0) {
            if(hours < 24){
                sb.append(hours+"小时前");
            }else if(hours >= 24 && hours <= 48){
                sb.append("一天前");
            }else{
                String time = dateformat.format(Long.valueOf(millis));
                sb.append(time);
            }
        }else if ((minutes - 1) >= 0) {
            if(minutes >=60){
                sb.append("1小时前");
            }else{
                sb.append(minutes + "分钟前");
            }
        } else if ((seconds - 1) >= 0) {
            if(seconds == 60){
                sb.append("1分钟前");
            }else{
                sb.append(seconds + "秒前");
            }
        } else {
            sb.append("刚刚");
        }
        return sb.toString();
    }

    /**
     * Chooses among four labels. The time counts as today when it lies after local midnight (from
     * todayMillis) and before now, which gives HH:mm. The 24 hours before that give "昨天 HH:mm".
     * Otherwise a moment in the current GMT+8 year gives MM月dd日 HH:mm, and anything else gives
     * yyyy年MM月dd日. The clock fields are read in GMT+8, so on a device set to another zone the
     * today test and the printed hour use different zones.
     */
    public static String formatChatTime(long time) {


        Calendar calendar = Calendar.getInstance();
        Calendar standardTime = Calendar.getInstance();
        standardTime.setTimeZone(CHINA_TIME_ZONE);
        standardTime.setTimeInMillis(time);


        Calendar currentTime = Calendar.getInstance();
        long now = System.currentTimeMillis();
        currentTime.setTimeZone(CHINA_TIME_ZONE);
        currentTime.setTimeInMillis(now);
        int currentYearNum = currentTime.get(Calendar.YEAR);


        int standardYearNum = standardTime.get(Calendar.YEAR);
        int standardMonthNum = standardTime.get(Calendar.MONTH) + 1;
        int standardDayNum = standardTime.get(Calendar.DAY_OF_MONTH);
        int standardHourNum = standardTime.get(Calendar.HOUR_OF_DAY);
        int standardMinuteNum = standardTime.get(Calendar.MINUTE);
        int sstandardSecondNum = standardTime.get(Calendar.SECOND);

        //判断是否是当天
        long delta = now - time;
        long todayDelta = now - todayMillis();
        // Because delta must be positive, future times skip both the today and the yesterday
        // branches and fall through to the year comparison.
        if (delta < todayDelta && delta > 0) {
            // Each field is padded by hand, so hour 9 and minute 5 print as 09:05.
            return (standardHourNum < 10 ? "0" + standardHourNum : standardHourNum)
                    + ":"
                    + (standardMinuteNum < 10 ? "0" + standardMinuteNum : standardMinuteNum);
        }

        //判断是否是前一天
        else if (delta < todayDelta + ONE_DAY_MILLIS && delta > 0) {
            return "昨天 "
                    + (standardHourNum < 10 ? "0" + standardHourNum : standardHourNum)
                    + ":"
                    + (standardMinuteNum < 10 ? "0" + standardMinuteNum : standardMinuteNum);
        } else if (standardYearNum == currentYearNum) {
            return (standardMonthNum < 10 ? "0" + standardMonthNum : standardMonthNum) + "月" + (standardDayNum < 10 ? "0" + standardDayNum : standardDayNum)
                    + "日 "
                    + (standardHourNum < 10 ? "0" + standardHourNum : standardHourNum) + ":"
                    + (standardMinuteNum < 10 ? "0" + standardMinuteNum : standardMinuteNum);
        } else {
            return standardYearNum + "年" + (standardMonthNum < 10 ? "0" + standardMonthNum : standardMonthNum) + "月" + (standardDayNum < 10 ? "0" + standardDayNum : standardDayNum) + "日";
        }
    }

    /**
     * Parses like formatDateString but renders through formatTimeAgo; empty or null input returns
     * an empty string before any parsing.
     */
    public static String formatTimeAgoString( String time ){
        if(TextUtils.isEmpty(time))return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            long timeMilles = format.parse(time).getTime();
            return DateUtils.formatTimeAgo(timeMilles);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 如果string为NULL 或空 ，返回空字符串
     */
    public static String emptyIfNull(String thisTime) {
        if (TextUtils.isEmpty(thisTime)){
            return "";
        }
        return thisTime;
    }
    
    /**
     * Uses the same buckets as formatTimeAgo, except that any age of 24 hours or more prints the
     * full yyyy-MM-dd date instead of a relative label.
     */
    public static String formatFriendlyDate(long millis) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        StringBuffer sb = new StringBuffer();
        long delta = System.currentTimeMillis() - millis;
        long seconds = (long) Math.floor(delta / 1000);//除以1000得到秒数
        long minutes = (long) Math.floor(delta / 60 / 1000f); //除以60得到分钟数
        long hours = (long) Math.floor(delta / 60 / 60 / 1000f); //除以60*60得到小时数
        long days = (long) Math.floor(delta / 24 / 60 / 60 / 1000f) - 1;
        if (days >= 0) {
            String time = dateformat.format(new Date(millis));
            sb.append(time);
        } else if (hours - 1 >= 0) {
            if(hours >= 24){
                String time = dateformat.format(new Date(millis));
                sb.append(time);
            }else{
                sb.append(hours+"小时前");
            }
        }else if ((minutes - 1) >= 0) {
            if(minutes >=60){
                sb.append("1小时前");
            }else{
                sb.append(minutes + "分钟前");
            }
        } else if ((seconds - 1) >= 0) {
            if(seconds == 60){
                sb.append("1分钟前");
            }else{
                sb.append(seconds + "秒前");
            }
        } else {
            sb.append("刚刚");
        }
        return sb.toString();
    }

    public static String formatMillisWithPattern(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /** The current time as yyyyMMddHHmmssSSS, e.g. for a file or folder name. */
    public static String getTimeString() {
        return formatMillisWithPattern(System.currentTimeMillis(), "yyyyMMddHHmmssSSS");
    }
    
    
    /*****************************解析指定格式日期********/

     /**
     * 时间格式化 -- > 时间戳
     */
    public static long parseDateTimeMillis(String timeStr) {
        // Empty input and unparseable text both yield 0, the same value as the epoch itself.
        if (TextUtils.isEmpty(timeStr))
            return 0;
        SimpleDateFormat format = new SimpleDateFormat(DatePatterns.PATTERN_DATETIME_SECONDS);
        try {
            return format.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    // 毫秒时长格式化为 mm:ss
    public static String formatDuration(int msTime) {
        String retTime = "00:00";
        // Whole seconds come from integer division: 125,000 ms gives 125 s, then 2 minutes and 5
        // seconds, printed 02:05. Minutes are padded only below 10, so 3,723,000 ms prints 62:03.
        int time = (int) msTime / 1000;
        int minuteValue = time / 60;
        int secondValue = time % 60;
        StringBuilder sb = new StringBuilder();
        if (minuteValue >= 0 && minuteValue < 10) {
            sb.append("0");
            sb.append(minuteValue);
            sb.append(":");
        } else {
            sb.append(minuteValue);
            sb.append(":");
        }
        if (secondValue >= 0 && secondValue < 10) {
            sb.append("0");
            sb.append(secondValue);
        } else {
            sb.append(secondValue);
        }
        retTime = sb.toString();
        return retTime;
    }

    public static String formatDurationString(String duration) {

        // Null returns "0" rather than a time. A non-numeric string makes Long.parseLong throw
        // NumberFormatException, which is not caught here.
        if(duration == null){
            return "0";
        }

        // The value is read as milliseconds and shown through the minute and second fields only,
        // so hours are dropped; with a whole-hour zone offset, 3,725,000 ms prints 02:05.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        String time = formatter.format(Long.parseLong(duration));

        return time;

    }

    /**
     * Reaches local midnight through Calendar in the default zone, the same boundary that
     * todayMillis gets from its string round-trip.
     */
    private static long todayStartMillis(){

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.MILLISECOND, 0);

        long todayMills = calendar.getTimeInMillis();

        return todayMills;
    }


    /**
     * 是否为当天
     */
    public static boolean isMillisToday(long mills){
        long todayMills = todayStartMillis();

        // The range is half-open, [midnight, midnight + 24h), so the next midnight itself already
        // counts as tomorrow.
        if(mills >= todayMills && mills < (todayMills + ONE_DAY_MILLIS)) {
            return true;
        }

        return false;
    }

    /** Whether the device's clock is on the day the app counts as today (midnight to midnight). */
    public static boolean isToday() {
        return isMillisToday(System.currentTimeMillis());
    }

    public static boolean isDateToday(Date date) {
        return isMillisToday(date.getTime());
    }

    /**
     * Uses the shared DATE_TIME_FORMAT (yyyy-MM-dd HH:mm:ss, default locale).
     */
    public static long parseDefaultMillis(String timeStr) {
        return parseMillis(timeStr, DATE_TIME_FORMAT);
    }

    /**
     * Returns -1 on a ParseException, unlike parseDateTimeMillis, which returns 0.
     */
    public static long parseMillis(String timeStr, DateFormat format) {
        try {
            return format.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
