/*
 * Gathers several string transforms: an MD5 hex digest, DES key building with hex-encoded Cipher
 * encryption and decryption, and Base64 for strings and JPEG bitmaps. The DES path runs getDESKey
 * first, then encrypt or decrypt with the same key and the same algorithm/mode/padding string.
 * Ciphertext travels as hex through StringUtils and plaintext as UTF-8. The Base64 string helpers
 * swallow any exception and return null instead.
 */
package com.tj.zgnews.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加解密类
 */
public final class CipherUtils {
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes makes the digest independent of the platform charset.
            byte[] bytes = digest.digest(s.getBytes("UTF-8"));
            StringBuilder hash = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns a signed byte into 0 to 255, so byte -1 becomes 255 and is written
                // "ff". Values under 16 get a leading zero, so each of the 16 digest bytes gives
                // two characters and the result is 32 hex characters.
                int i = b & 0xFF;
                if (i < 0x10) hash.append('0');
                hash.append(Integer.toHexString(i));
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are wrapped unchecked, so callers need no try block.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }
    /**
     * @param DESByte
     * @return
     * @throws Exception
     *///得到DES加密解密密钥
    public static Key getDESKey(byte[] DESByte) throws Exception {
        // DESKeySpec reads the first 8 bytes of the array, and an array shorter than 8 bytes
        // throws InvalidKeyException.
        DESKeySpec desKeySpec=new DESKeySpec(DESByte);
        SecretKeyFactory secretKeyFactory=SecretKeyFactory.getInstance("DES");
        Key deskey=secretKeyFactory.generateSecret(desKeySpec);
        return deskey;
    }

    /**
     * @param hexData to decrypt
     * @param key decryption key
     * @param algorithformat  algorithm/mode/padding
     * @return decrypted data
     * @throws Exception
     *///数据解密
    public static String decrypt(String hexData,Key key,String algorithformat) throws Exception {
        //得到Cipher对象来实现对源数据的解密
        Cipher cipher=Cipher.getInstance(algorithformat);
        // The key and transformation must match those used by encrypt, or doFinal throws or yields
        // wrong text.
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte decryptBlock[]=cipher.doFinal(StringUtils.hexStringToByteArray(hexData));
        // Reads the plaintext back as UTF-8, mirroring encrypt.
        return new String(decryptBlock,"utf8");
    }

    /**
     * @param data the data to encrypte
     * @param key encryption key
     * @param algorithformat algorithm/mode/padding
     * @return encrypetd data
     * @throws Exception
     *///数据加密
    public static String encrypt(String data,Key key,String algorithformat) throws Exception {
        //得到Cipher对象对源数据进行加密
        Cipher cipher=Cipher.getInstance(algorithformat);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Each cipher byte becomes two hex characters, so with DES/ECB/PKCS5Padding a 5-byte input
        // pads to 8 bytes and returns 16 characters.
        byte encryptData[]=cipher.doFinal(data.getBytes("utf8"));
        return StringUtils.byteArrayToHexString(encryptData);
    }

    /**字符串加密方法
     * @param inputString
     * @return
     */
    public static String base64Encode(String inputString) {
        // Stays null if encoding throws, for example on null input, because the catch is empty.
        String hexData = null;
        try {
            hexData = Base64.encodeToString(inputString.getBytes(), Base64.DEFAULT);
            // Base64.DEFAULT wraps lines and ends with a newline, and only '=' is stripped, so
            // newlines remain. For example, "ab" encodes to "YWI=\n" and returns "YWI\n".
            hexData = hexData.replace("=", "");
        } catch (Exception ex) {

        }
        return hexData;
    }

    /**字符串加密方法包含=
     * @param inputString
     * @return
     */
    public static String base64Encodewithequal(String inputString) {
        String hexData = null;
        try {
            hexData = Base64.encodeToString(inputString.getBytes(), Base64.DEFAULT);
        } catch (Exception ex) {

        }
        return hexData;
    }

    /**字符串解密方法
     * @param inputString
     * @return
     */
    public static String base64Decode(String inputString) {
        String hexData = null;
        try {
            // Android's decoder treats trailing '=' as optional and skips line breaks, so
            // base64Encode output decodes back. Malformed input throws IllegalArgumentException
            // and gives null.
            byte[] decodeBytes = Base64.decode(inputString.getBytes(), Base64.DEFAULT);
            hexData = new String(decodeBytes);
        } catch (Exception ex) {


        }
        return hexData;
    }

    /**图片base64加密成字符串
     * @param bitmap
     * @return
     */
    public static String base64Encode(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, and unlike base64Encode(String) the padding is kept here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        String hexData=Base64.encodeToString(bitmapBytes,Base64.DEFAULT);
        return hexData;
    }

}
