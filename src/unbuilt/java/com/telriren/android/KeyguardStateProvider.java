/*
 * Supplies the device's keyguard lock state as an Integer token, read from the KeyguardManager
 * system service through the appContext field, and every failure path collapses to -1. The source
 * name and the service name are stored hex-encoded and expanded by the local decode. That decode
 * uses the same chained-XOR scheme as the other classes here, but with its own constants.
 */
package com.telriren.android;

import android.app.KeyguardManager;
import android.content.Context;

public final class KeyguardStateProvider extends InfoProvider implements TokenProvider {
   public KeyguardStateProvider(Context context) {
      super(context);
   }

   // Returns 1 if the keyguard is locked, 0 if not, -1 if unknown.
   @Override
   public final Object get() {
      Context context = this.appContext;
      int keyguardState;
      if (context != null) {
         try {
            // The service name is decoded on each call. A Throwable from the lookup, the cast or
            // the lock query is caught and reported as -1 rather than thrown.
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(decode("73485a5854525550", 4));
            if (keyguardManager != null) {
               keyguardState = keyguardManager.isKeyguardLocked() ? 1 : 0;
            } else {
               keyguardState = -1;
            }
         } catch (Throwable e) {
            keyguardState = -1;
         }
      } else {
         keyguardState = -1;
      }
      return keyguardState;
   }

   @Override
   public final String getSourceName() {
      return decode("7c7463", 62);
   }

   // Decodes a hex-encoded, XOR-chained string.
   public static String decode(String src, int key) {
      try {
         int lens = src.length() / 2;
         byte[] bArray = new byte[lens];
         char[] charArrays = src.toCharArray();
         for (int i = 0; i < lens; i++) {
            byte value = (byte) (("0123456789abcdef".indexOf(charArrays[i * 2]) << 4) | "0123456789abcdef".indexOf(charArrays[i * 2 + 1]));
            bArray[i] = value;
         }
         // Both constants differ from those in DeviceReport's decode, so an encoded string from
         // one class does not decode the same way in the other.
         key ^= 0x42;
         byte previous = (byte) (bArray[0] ^ 0x18);
         bArray[0] = previous;
         for (int i = 1; i < lens; i++) {
            bArray[i] = (byte) (bArray[i] ^ (previous ^ key));
            previous = bArray[i];
         }
         String decoded = new String(bArray, "UTF-8");
         return decoded;
      } catch (Exception e) {
      }
      return "";
   }
}
