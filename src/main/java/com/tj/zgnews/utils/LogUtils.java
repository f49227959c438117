/*
 * Logging helper with levels from VERBOSE at 1 to NOTHING at 6 and a configurable tag prefix. Each
 * one-message method reads the current thread's stack trace at a fixed index and formats that
 * frame into a tag through generateTag. The tag-and-message overloads have empty bodies.
 */
package com.tj.zgnews.utils;

public class LogUtils {
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;
    public static final int NOTHING = 6;
    public static int level = VERBOSE;

    private static final String TAG = "LogUtils";
    public static String customTagPrefix = "";

    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = StringUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    public static void v(String msg) {
        // Index 4 is a fixed depth from the top of the trace, so calling through an extra wrapper
        // method changes which frame names the tag.
        generateTag(Thread.currentThread().getStackTrace()[4]);
    }

    public static void v(String tag, String msg) {
    }

    public static void d(String msg) {
        final StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        generateTag(caller);
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String msg) {
        final StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        generateTag(caller);
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String msg) {
        final StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        generateTag(caller);
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String msg) {
        final StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        generateTag(caller);
    }

    public static void e(String tag, String msg) {
    }
}
