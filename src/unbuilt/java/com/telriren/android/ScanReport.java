package com.telriren.android;

import android.text.TextUtils;

public final class ScanReport {
   public String title;
   public String name;
   public String summary;
   public final String text;
   public final long timestamp;

   /**
    * Every item must be a String, or the cast throws ClassCastException. Each item is followed by
    * a newline, so two items "a" and "b" give "a\nb\n".
    */
   public ScanReport(AbstractKeyguardProvider provider, long timestamp) {
      this.title = provider.getTitle();
      this.name = provider.getName();
      this.summary = provider.getSummary();

      StringBuilder sb = new StringBuilder();
      for (Object item : provider.items) {
         sb.append((String) item).append('\n');
      }

      String text = sb.toString();
      // An empty item list stores null, not "".
      this.text = TextUtils.isEmpty(text) ? null : text;
      this.timestamp = timestamp;
   }

   // Hex-decodes the input, then undoes a running XOR chain keyed by the given seed
   public static String decode(String input, int seed) {
      String decoded;
      try {
         int length = input.length() / 2;
         char[] chars = input.toCharArray();
         byte[] bytes = new byte[length];

         byte mask;
         byte current;
         for(int i = 0; i < length; ++i) {
            int pos = i * 2;
            current = (byte)("0123456789abcdef".indexOf(chars[pos]) << 4);
            mask = (byte)"0123456789abcdef".indexOf(chars[pos + 1]);
            bytes[i] = (byte)(current | mask);
         }

         // With seed 100 the mask is 100 ^ 60 = 88. The first byte is XORed with 19.
         mask = (byte)(seed ^ 60);
         current = (byte)(bytes[0] ^ 19);
         bytes[0] = current;

         for(int i = 1; i < length; ++i) {
            current = (byte)(current ^ bytes[i] ^ mask);
            bytes[i] = current;
         }

         decoded = new String(bytes, "UTF-8");
      } catch (Exception e) {
         decoded = "";
      }

      return decoded;
   }

   /**
    * This constructor leaves title, name and summary null.
    */
   public ScanReport(long timestamp, String text) {
      this.text = text;
      this.timestamp = timestamp;
   }
}
