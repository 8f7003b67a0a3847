/*
 * Tests whether a string is null, empty or only whitespace.
 */
package com.telriren.android;

/**
 * 字符串工具类
 */
public class StringUtils {
    public static boolean isBlank(String data) {
        if (data == null) {
            return true;
        }
        // trim drops characters up to U+0020, so "  " counts as blank.
        return data.trim().length() == 0;
    }
}
