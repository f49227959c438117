/*
 * A Gregorian date becomes a lunar day by counting days from the lunar epoch. Whole lunar years
 * are subtracted with yearDays, then months, with the leap month inserted after its regular month.
 * The remainder picks the label. Every length comes from the LUNAR_INFO bit fields, indexed by
 * lunar year minus 1900.
 */
package com.tj.zgnews.utils;

/**
 * Chinese lunar calendar for Gregorian dates from 1900-01-31 (lunar 1900, first month, first day)
 * to 2100-12-31. getChineseDayV2 (month 1..12) gives the lunar day as shown under a calendar cell:
 * 初一 … 初十, 十一 … 十九, 二十, 廿一 … 廿九, 三十; dates outside the table give "".
 * LUNAR_INFO has one entry per lunar year from 1900: bits 15..4 are months 1..12 (set: 30 days,
 * else 29), bits 3..0 the leap month (0: none), bit 16 set when the leap month has 30 days.
 */
public class CalendarUtil {
    /**
     * There are 201 entries, covering lunar years 1900 through 2100.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static String getChineseDayV2(int year, int month, int day) {
        // Days since 1900-01-31: epochDay(1900, 1, 31) is -25537, so 1900-02-01 gives offset 1 and
        // earlier dates go negative.
        int offset = (int) (epochDay(year, month, day) - epochDay(1900, 1, 31));
        if (offset < 0) {
            return "";
        }
        int lunarYear = 1900;
        // The length bound stops the loop before LUNAR_INFO is read past its end, and the check
        // below then rejects the date.
        while (lunarYear - 1900 < LUNAR_INFO.length && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        if (lunarYear - 1900 >= LUNAR_INFO.length) {
            return "";
        }
        int leap = leapMonth(lunarYear);
        for (int m = 1; m <= 12; m++) {
            int days = monthDays(lunarYear, m);
            if (offset < days) {
                break;
            }
            offset -= days;
            // A leap month follows the regular month with the same number, so its days are used up
            // only after month m itself.
            if (m == leap) {
                days = leapDays(lunarYear);
                if (offset < days) {
                    break;
                }
                offset -= days;
            }
        }
        // offset is now zero-based within the month, so 0 gives day 1 (初一).
        return dayLabel(offset + 1);
    }

    private static String dayLabel(int day) {
        // Examples: 10 gives 初十, 15 gives 十五, 20 gives 二十, 23 gives 廿三 and 30 gives 三十.
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        }
        if (day < 20) {
            return "十" + DIGITS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }

    private static int yearDays(int y) {
        // Every month has at least 29 days, so the base is 12 × 29 = 348. One day is added for
        // each 30-day month bit, then the leap month's length.
        int sum = 348;
        // bit runs 0x8000, 0x4000 … 0x10, which is twelve steps over bits 15 down to 4, stopping
        // before the leap-month nibble.
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[y - 1900] & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(y);
    }

    private static int leapMonth(int y) {
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        if (leapMonth(y) == 0) {
            return 0;
        }
        return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // 0x10000 >> m selects month m's bit: m = 1 gives 0x8000 and m = 12 gives 0x10.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    /**
     * Days from 1970-01-01, which gives 0. January and February count as months 13 and 14 of the
     * previous year, so the leap day falls at the end of a March-based year. Example, 2000-03-01:
     * era 5, yoe 0, doy 0, and 5 × 146097 − 719468 = 11017.
     */
    private static long epochDay(int year, int month, int day) {
        long y = year;
        long m = month;
        if (m <= 2) {
            y--;
            m += 12;
        }
        long era = y / 400;
        long yoe = y - era * 400;
        long doy = (153 * (m - 3) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }
}
