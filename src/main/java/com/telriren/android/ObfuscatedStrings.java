package com.telriren.android;

public abstract class ObfuscatedStrings
{
  /**
   * 用于拼接字符串
   */
  public static String separator() {
    try {
      char[] arr = "242d".toCharArray();
      byte[] dec = new byte[2];
      for (int i = 0; i < 2; i++) {
        int pos = i * 2;
        dec[i] = (byte)(("0123456789abcdef".indexOf(arr[pos]) << 4) | 
          "0123456789abcdef".indexOf(arr[(pos + 1)]));
      }
      // The first byte is XORed with 0x7a, and the second is chained from it and 45.
      dec[0] ^= 0x7a;
      dec[1] = (byte)((byte)45 ^ (dec[0] ^ dec[1]));
      return new String(dec, "UTF-8");
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * Puts separator() between items, decoding it again on each append. Null items become empty
   * strings, and no arguments give an empty string.
   */
  public static String join(Object... args) {
    int len = args.length;
    if (len == 0)
      return "";
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < len; i++) {
      Object value = args[i];
      if (value == null)
        value = "";
      if (i == 0) {
        builder.append(value);
      } else {
        builder.append(separator());
        builder.append(value);
      }
    }
    return builder.toString();
  }
}
