/*
 * Returns the MD5 digest of a string as uppercase hex, or an empty string for empty input or a
 * missing algorithm.
 */
package com.qualara.lib.apm.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String string) {
        if(TextUtils.isEmpty(string)){
            return  "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset before hashing.
            byte[] bytes = digest.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                // Pads single-digit bytes, for example 0x0a gives "a", which becomes "0a", so the
                // result is always 32 characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
