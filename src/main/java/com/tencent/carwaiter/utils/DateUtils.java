/*
 * Small string helpers for dates. One formats a Unix timestamp; the others cut the year, month or
 * day out of a dash-separated date string by fixed character positions, returning an empty string
 * when the input is too short.
 */
package com.tencent.carwaiter.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @class describe  时间转换
 */
public class DateUtils {
    public static String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // time is taken in seconds and scaled to milliseconds, and the output uses the device's
        // default time zone.
        String formattedTime = format.format(new Date(time*1000));
        Log.d("xxx-------->", "转换后时间: "+formattedTime);
        return formattedTime;
    }

    public static String getStringDate(String date){
        String dateString = "";
        if (TextUtils.isEmpty(date) || date.length() < 7) {
            return dateString;
        }
        // Keeps the first seven characters and swaps index 4 for 年, so "YYYY-MM-DD" becomes
        // "YYYY年MM月".
        StringBuilder stringBuilder = new StringBuilder(date.substring(0,7));
        dateString = stringBuilder.replace(4,5,"年").toString() + "月";
        return dateString;
    }

    public static String getDateYear(String date){
        String dateString = "";
        if (TextUtils.isEmpty(date) || date.length() < 4) {
            return dateString;
        }
        dateString = date.substring(0,4);

        return dateString;
    }

    public static String getDateMonth(String date){
        String dateString = "";
        if (TextUtils.isEmpty(date) || date.length() < 8) {
            return dateString;
        }
        // Indexes 5–6 hold the month digits of "YYYY-MM-DD"; input shorter than 8 characters gives
        // "".
        dateString = date.substring(5,7);

        return dateString;
    }

    public static String getDateDay(String date){
        String dateString = "";
        if (TextUtils.isEmpty(date) || date.length() < 10) {
            return dateString;
        }
        dateString = date.substring(8,10);

        return dateString;
    }

}
