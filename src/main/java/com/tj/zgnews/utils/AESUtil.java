/*
 * Encrypts and decrypts Strings with AES, turning the key into a 16-byte SecretKeySpec in keySpec.
 * Both methods print any exception and return null instead of throwing.
 */
package com.tj.zgnews.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, Base64 text. The key's UTF-8 bytes are cut or padded with zeros to 16
 * bytes (AES-128), since the callers' keys are of other lengths.
 */
public class AESUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            // NO_WRAP gives one line of Base64 with no line breaks. decrypt's DEFAULT decoding
            // also accepts wrapped input.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            // A wrong key or damaged text normally fails the padding check here and yields null.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        byte[] bytes = new byte[16];
        byte[] given = key.getBytes(UTF8);
        // Only the first 16 key bytes are kept. For example, a 20-byte key loses its last 4 bytes.
        System.arraycopy(given, 0, bytes, 0, Math.min(given.length, bytes.length));
        return new SecretKeySpec(bytes, "AES");
    }
}
