/*
 * Turns a string into its MD5 digest as hex text; the login screens use it to hash passwords.
 */
package cn.com.symerio.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex digits, e.g. "123456" gives
     * E10ADC3949BA59ABBE56E057F20F883E.
     */
    public static String encryptMD5ToString(String data) {
        try {
            // getBytes("UTF-8") fixes the encoding, so the same text gives the same hash on every
            // device. A null input throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte such as -16 into 240, which prints as
                // "F0". The %02X format pads small values, so 10 prints as "0A".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
