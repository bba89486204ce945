/*
 * Formats and parses dates in the China locale and turns a past moment into a relative label for
 * post times. showTimeText tries its cases in order, from under a minute ago down to a plain date
 * for earlier years.
 */
package com.lorvabex.yuedian.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /** 日期转 "yyyy-MM-dd HH:mm" */
    public static String getDate2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** 按格式解析时间字符串 */
    public static Date getDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    /**
     * 发表时间的显示: 刚刚, N分钟前, N小时前, 昨天 HH:mm, 今年的 MM-dd HH:mm, 更早的 yyyy-MM-dd.
     */
    public static String showTimeText(Date date) {
        // Whole minutes elapsed, truncated; a moment in the future gives zero or a negative count
        // and therefore shows "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60 && then.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return minutes / 60 + "小时前";
        } else if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            // The yesterday test compares both year and day of year, so it also holds across New
            // Year.
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            // Same calendar year but older than yesterday.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        // Anything from an earlier year shows the date alone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
