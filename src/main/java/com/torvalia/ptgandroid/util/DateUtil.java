/*
 * Turns a Date into a short display label chosen by its distance from the current clock, reading
 * both through Calendar in the default time zone. formatMessageDate shows yesterday, today,
 * same-year and other-year dates each with a different pattern. formatDate uses thisYear to choose
 * between a month-only label and a year-plus-month label. Every method builds its own Calendar and
 * SimpleDateFormat objects, so the methods share no state.
 */
package com.torvalia.ptgandroid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description: 日期工具
 */
public class DateUtil {

    private static final String TODAY = "HH:mm";
    private static final String YESTERDAY = "HH:mm";
    private static final String THIS_YEAR = "MM月dd日 HH:mm";
    private static final String HISTORY_YEAR = "yyyy年MM月dd日 HH:mm";


    /**
     * 格式化消息日期
     */
    public static  String formatMessageDate(Date createTime) {
        // A fresh formatter is created on each call, and each branch sets its own pattern with
        // applyPattern before it formats.
        SimpleDateFormat sdf = new SimpleDateFormat();
        Calendar createCal = Calendar.getInstance();
        Calendar now = Calendar.getInstance();

        createCal.setTime(createTime);
        now.setTime(new Date());

        // Yesterday is compared by year and day of year, so it also matches across month and year ends.
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(now.getTime());
        // Calendar.add carries across month and year ends, so a current time of 1 January 2022
        // gives 31 December 2021.
        yesterday.add(Calendar.DATE, -1);
        if (createCal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && createCal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            sdf.applyPattern(YESTERDAY);
            return "昨天" + sdf.format(createTime);
        }

        // The remaining checks run from coarse to fine: a different year (past or future) shows the full date,
        // so later checks only compare within the current year.
        if (createCal.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            sdf.applyPattern(HISTORY_YEAR);
            return sdf.format(createTime);
        }

        // Reached only within the current year, so a different month gives month, day and time,
        // for example "06月12日 12:12".
        if (createCal.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
            sdf.applyPattern(THIS_YEAR);
            return sdf.format(createTime);
        }

        int createDay = createCal.get(Calendar.DAY_OF_MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        // Same year, month and day means the date is today, so only hour and minute are shown.
        if (createDay == nowDay) {
            sdf.applyPattern(TODAY);
            return sdf.format(createTime);
        }

        // This moves "now" back one day in place, which is harmless because "now" is not read
        // after this check.
        now.add(Calendar.DATE, -1);
        if (createDay == now.get(Calendar.DAY_OF_MONTH)) {
            sdf.applyPattern(YESTERDAY);
            return "昨天" + sdf.format(createTime);
        }
        // Any other day of the current month, such as the 3rd seen on the 12th, falls through to
        // the month-and-day pattern.
        sdf.applyPattern(THIS_YEAR);
        return sdf.format(createTime);
    }

    /**
     * Compares only the year fields, so 31 December of last year gives false even when it was
     * yesterday.
     */
    public static boolean thisYear(Date createTime){
        Calendar createCal = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        createCal.setTime(createTime);
        now.setTime(new Date());
        if (createCal.get(Calendar.YEAR) == now.get(Calendar.YEAR)){
            return  true;
        }
        return false;
    }
    public static  String formatDate(Date createTime){
        SimpleDateFormat sdf = new SimpleDateFormat();

        //今年
        if (thisYear(createTime)){
           sdf.applyPattern("MM月");
           String str = sdf.format(createTime);
            // Drops a leading zero, so "07月" becomes "7月" while "12月" stays unchanged.
            if (str.startsWith("0")){
                str = str.substring(1);
            }
            return str;
        }
        // Dates from other years keep the two-digit month, for example "2020年07月".
        sdf.applyPattern("yyyy年MM月");
        return  sdf.format(createTime);
    }

    /**
     * The printed labels depend on the day the program runs, because each call compares its input
     * with the current clock.
     */
    public static void main(String[] args) {
        System.out.println(formatMessageDate(new Date()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse("2021-7-11 12:12:12");
            System.out.println(formatMessageDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date date = sdf.parse("2021-7-10 12:12:12");
            System.out.println(formatMessageDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date date = sdf.parse("2021-6-12 12:12:12");
            System.out.println(formatMessageDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date date = sdf.parse("2020-7-12 12:12:12");
            System.out.println(formatMessageDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



}
