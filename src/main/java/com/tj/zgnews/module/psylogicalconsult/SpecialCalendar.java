package com.tj.zgnews.module.psylogicalconsult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Gregorian calendar arithmetic for the booking calendar: leap years, month lengths, the weekday
 * of a month's first day, and date/string conversions.
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * month is 1-12; 0 stands for the December before January, as the calendar asks for the
     * previous month's length with month - 1.
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Weekday of the 1st of the month (month 1-12): 0 for Sunday through 6 for Saturday, which
     * is the number of leading cells in a grid that starts on Sunday.
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Weekday number of the date: 1 for Monday through 7 for Sunday.
     */
    public static int getWeeknum(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? 7 : week;
    }

    public static String LongToString(long time, String format) {
        return DateToString(new Date(time), format);
    }

    public static String DateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Returns 0 when the text does not match the format.
     */
    public static long StringToLong(String time, String format) {
        try {
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
