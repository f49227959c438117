/*
 * Produces signed request parameters and an encrypted URL token. getRequestParam writes a random
 * nonce, a millisecond timestamp and a fixed field into the caller's own map. It then copies
 * everything into a key-sorted TreeMap and passes that to signParams, which returns the sorted map
 * with a signature entry added.
 */
package com.tj.zgnews.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ParamUtils {

    public static Map<String, String> getRequestParam(Map<String, String> params) {
        params.put("tjcodeupdatetime", "20221018");
        //随机字符串
        params.put("nonce", StringUntil.getRandomString(6));
        //时间戳
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        //签名 最先根据key字段排序
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return signParams(map);
    }

    private static Map<String, String> signParams(Map<String, String> params) {
        StringBuffer stringBuilder = new StringBuffer();
        String token = "YOUR_SIGN_KEY";
        stringBuilder.append(token);
        // Starts with the key, then appends each key=value in sorted order with no separator; for
        // example, entries a=1 and b=2 append "a=1b=2". The MD5 of the whole string becomes
        // "signature".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue());
        }
        String sign = CipherUtils.md5(stringBuilder.toString());
        params.put("signature", sign);
        return params;
    }

    public static String getURLToken() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtil.getInstance().getUser().getUid());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String token = "YOUR_SIGN_KEY";
        String urlStr = new Gson().toJson(params);
        String encryptStr = AESUtil.encrypt(token, urlStr);
        // Replaces '+' and '/' in the AES output so the token can travel in a URL.
        String encryptStr2 = encryptStr.replaceAll("\\+", "-");
        String encryptStr3 = encryptStr2.replaceAll("/", "_");
        return encryptStr3;
    }

}
