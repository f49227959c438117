/*
 * Builds a random string of the requested length from 26 lower-case letters, 26 upper-case letters
 * and 10 digits, using one java.util.Random draw per character.
 */
package com.tj.zgnews.utils;

import java.util.Random;

public class StringUntil {
	private static final String allString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	public static String getRandomString(int stringLength) {
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < stringLength; i++) {
			// 62 is the length of allString, so every drawn index is valid; a length of 0 or less
			// returns "".
			int number = random.nextInt(62);
			sb.append(allString.charAt(number));
		}
		return sb.toString();
	}
}
