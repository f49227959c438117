/*
 * Declares a class with no members or behaviour.
 */
package com.tj.zgnews.utils;

public class JwtUtils {

}
