/*
 * Cuts text to a length limit and appends "..." when it is longer.
 */
package com.tj.zgnews.utils;

public class TextUtils {

	public static String getLengthText(String string, int limitNum) {
		String text = string;
		// For example, "abcdef" with limit 4 gives "abcd..."; a null string throws
		// NullPointerException.
		if (text.length() > limitNum) {
			text = text.substring(0, limitNum) + "...";
		}
		return text;
	}

}
