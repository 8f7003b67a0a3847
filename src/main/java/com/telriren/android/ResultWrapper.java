/*
 * Carries either a ReportItem or a string: each constructor fills one field and leaves the other
 * null, so callers tell the kinds apart by which field is non-null. of wraps a new ReportItem
 * built from an id, a string and false.
 */
package com.telriren.android;

/**
 * 结果包装类，封装两种返回类型之一
 */
public final class ResultWrapper {
    /** 结果项 */
    public final ReportItem item;
    /** 字符串结果 */
    public final String text;

    /**
     * 以一个字符串创建
     * @param value 字符串的值
     */
    public ResultWrapper(String value) {
        text = value;
        item = null;
    }

    /**
     * 解码十六进制形式的混淆字符串，失败时返回空字符串。
     */
    public static String decode(String source, int xorKey) {
        try {
            // Same chained hex decoding as the other decode methods, with its own constants; any
            // exception gives an empty string.
            byte[] bytes = new byte[source.length() / 2];
            char[] chars = source.toCharArray();
            String hex = "0123456789abcdef";
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) ((hex.indexOf(chars[2 * i]) << 4) | hex.indexOf(chars[2 * i + 1]));
            byte key = (byte) (xorKey ^ 0x59);
            byte b = (byte) (bytes[0] ^ 0x10);
            bytes[0] = b;
            for (int i = 1; i < bytes.length; i++) {
                b = (byte) (b ^ bytes[i] ^ key);
                bytes[i] = b;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 以结果项创建
     * @param item 结果项
     */
    public ResultWrapper(ReportItem item) {
        this.item = item;
        text = null;
    }

    /** 以编号和字符串创建结果项并包装 */
    public static ResultWrapper of(int id, String value) {
        return new ResultWrapper(new ReportItem(id, value, false));
    }

}
