/*
 * Wraps fastjson parsing and serialisation so that exceptions are printed rather than thrown, with
 * null returned in their place. Each parse method also passes the offending text to LogUtils.e
 * before printing the stack trace. Callers must null-check every result.
 */
package com.tj.zgnews.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class FjsonUtil {

    /**
     * json字符串转成JSONObject
     *
     * @param text
     * @return
     */
    public static JSONObject parseObject(String text) {

        JSONObject object = null;
        try {
            // Malformed text throws inside fastjson, lands in the catch and leaves the result
            // null.
            object = JSONObject.parseObject(text);
        } catch (Exception ex) {
            LogUtils.e(text);
            ex.printStackTrace();
        }
        return object;
    }

    /**
     * json字符串转成JSONArray
     *
     * @param text
     * @return
     */
    public static JSONArray parseArray(String text) {

        JSONArray array = null;
        try {
            array = JSONArray.parseArray(text);
        } catch (Exception ex) {

            LogUtils.e(text);
            ex.printStackTrace();
        }
        return array;
    }


    /**
     * json字符串转成实体类对象
     *
     * @param text
     * @param clazz
     * @return
     */
    public static <T> T parseObject(String text, Class<T> clazz) {

        T model = null;
        try {

            // Maps JSON fields onto clazz properties, and any conversion error gives null instead
            // of a partly filled model.
            model = JSONObject.parseObject(text, clazz);
        } catch (Exception ex) {
            LogUtils.e(text);
            ex.printStackTrace();
        }

        return model;
    }

    /**
     * json字符串转成实体类数组
     *
     * @param text
     * @param clazz
     * @return
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {

        List<T> model = null;
        try {

            // parseArray is the static method JSONObject inherits from fastjson's JSON, so it
            // turns a JSON array text into a List of clazz.
            model = JSONObject.parseArray(text, clazz);
        } catch (Exception ex) {
            LogUtils.e(text);
            ex.printStackTrace();
        }

        return model;
    }

    /**
     * 实体类转成json
     *
     * @param object
     * @return
     */
    public static String toJsonString(Object object) {
        String text = null;
        try {
            // Serialisation failures print a stack trace and return null, and unlike the parse
            // methods nothing goes to LogUtils.
            text = JSONObject.toJSONString(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return text;
    }

}
