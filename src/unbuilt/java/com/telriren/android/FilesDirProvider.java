/*
 * Supplies the absolute path of the app's private files directory under id 47. When getFilesDir
 * returns null, it falls back to a fixed string decoded at runtime.
 */
package com.telriren.android;

import android.content.Context;

public final class FilesDirProvider
        extends AbstractDataProvider {

      public final int[] ids = {47};

      public FilesDirProvider(Context context) {
            super(context);
      }

      @Override
      public final int[] getIds() {
            return ids;
      }

      @Override
      public final Object get() {
          // getFilesDir is called twice; a null from the first call sends the result to
          // fallbackPath instead.
          return this.context.getFilesDir() != null ? this.context.getFilesDir().getAbsolutePath() : fallbackPath();
      }

      /**
       * Reads a fixed 58-character literal as 29 bytes and unchains them the way the decode
       * helpers do, with mask fixed at 112 and the first byte XORed with 0x26. It returns "" if
       * anything throws.
       */
      public static String fallbackPath() {
            try {
                  /* two hex characters per byte */
                  final int b_len = 29;
                  final char[] cbytes = "457c716a616d7c2a397261425f757966475d6b2a7179396a233e6b6970".toCharArray();
                  final byte[] bytes = new byte[b_len];
                  /* decode raw bytes to convert hex encoded data */
                  for (int i = 0; i < b_len; i++) {
                        bytes[i] = (byte) ("0123456789abcdef".indexOf(cbytes[2 * i]) << 4
                                | "0123456789abcdef".indexOf(cbytes[2 * i + 1]));
                  }
                  byte mask = (byte) 112; // key mask
                  byte akey = (byte) 0x26;
                  byte currentKey = (byte) (bytes[0] ^ akey);
                  bytes[0] = currentKey;
                  int i = 0;
                  /* each byte is chained with the previously decoded one */
                  while (++i < b_len) {
                        byte cipher = bytes[i];
                        currentKey = (byte) (cipher ^ currentKey ^ mask);
                        bytes[i] = currentKey;
                  }
                  return new String(bytes, "UTF-8");
            } catch (Exception e) {
                  return "";
            }
      }
}
