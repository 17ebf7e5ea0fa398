package com.lanriza.facestore.utils;

import java.util.Date;

/**
 * How long ago a time was, in words: 刚刚 (under a minute, or in the future), N分钟前, N小时前,
 * 昨天 (24 to 48 hours), N天前, N个月前 (30-day months), N年前 (365-day years).
 */
public class RelativeDateFormat {

    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_MONTH = 30 * ONE_DAY;
    private static final long ONE_YEAR = 365 * ONE_DAY;

    public static String format(Date date) {
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < ONE_MINUTE) {
            return "刚刚";
        }
        if (delta < ONE_HOUR) {
            return delta / ONE_MINUTE + "分钟前";
        }
        if (delta < ONE_DAY) {
            return delta / ONE_HOUR + "小时前";
        }
        if (delta < 2 * ONE_DAY) {
            return "昨天";
        }
        if (delta < ONE_MONTH) {
            return delta / ONE_DAY + "天前";
        }
        if (delta < ONE_YEAR) {
            return delta / ONE_MONTH + "个月前";
        }
        return delta / ONE_YEAR + "年前";
    }
}
