/*
 * is18IdCard first requires 17 digits plus a digit or X. All three checks must then pass: the
 * first two digits are looked up in PROVINCES, digits 7–14 are read as a yyyyMMdd date, and the
 * last character must equal the checksum of the first 17.
 */
package com.tj.zgnews.utils;

import java.util.Calendar;

/**
 * Checks a second-generation (18-character) mainland Chinese resident ID number: province code,
 * date of birth (a real date from 1900 up to today) and the ISO 7064 MOD 11-2 check character.
 */
public class IDCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    public boolean is18IdCard(String idcard) {
        // The pattern ensures that parseInt and checkCode see only digits. A lowercase x is
        // accepted and upper-cased before the comparison.
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        return isProvince(Integer.parseInt(idcard.substring(0, 2)))
                && isBirthday(idcard.substring(6, 14))
                && Character.toUpperCase(idcard.charAt(17)) == checkCode(idcard);
    }

    private boolean isProvince(int code) {
        for (int province : PROVINCES) {
            if (province == code) {
                return true;
            }
        }
        return false;
    }

    private boolean isBirthday(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(year, month - 1, 1);
        // The month's real length is checked before the day is set, because a lenient Calendar
        // would roll 20010229 over to March 1 instead of failing.
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        return !birth.after(Calendar.getInstance());
    }

    private char checkCode(String idcard) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Weight i is 2^(17−i) mod 11. The sum mod 11 indexes CHECK_CODES, so a remainder of 2
        // gives 'X' and 0 gives '1'.
        return CHECK_CODES[sum % 11];
    }
}
