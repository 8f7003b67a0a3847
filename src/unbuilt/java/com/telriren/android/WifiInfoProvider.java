package com.telriren.android;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Supplies the current Wi-Fi connection info, or null when access is not granted.
 */
public final class WifiInfoProvider implements ValueSupplier {
   public final Context context;
   public final WifiManager wifiManager;

   public WifiInfoProvider(Context context, WifiManager wifiManager) {
      this.context = context;
      this.wifiManager = wifiManager;
   }

   public final Object invoke() {
      Context context = this.context;
      String[] permissions = new String[]{decode("3705001c170c0740541f1d150e100a100c0b4a65080a0c1c0a06021405051c060d1f1f1b", 60),
              decode("376c69757e656e293d76747c677963796562230c61636575636f7a6c64687970606f61767e6562", 85)};

      // Connection info is only read when every required permission is granted
      for(String permission:permissions) {
         if (!PermissionUtils.check(context, permission)) {
            // A single missing permission is enough to return null. The manager is never queried
            // in that case.
            return null;
         }
      }

      return wifiManager.getConnectionInfo();
   }

   public static String decode(String str, int seed) {
      String result;
      try {
         int inputByteLen = str.length() / 2;
         char[] keyChars = str.toCharArray();
         byte[] result2 = new byte[inputByteLen];
         for (int k = 0; k < inputByteLen; k++) {
            int keyCharAsciiIndex = k * 2;
            result2[k] = (byte) ("0123456789abcdef".indexOf(keyChars[keyCharAsciiIndex]) << 4 | "0123456789abcdef".indexOf(keyChars[keyCharAsciiIndex + 1]));
        }
        // Same chain as the other decoders. With seed 60 the key is 60 ^ 0x36 = 10. Each byte is
        // XORed with the already-decoded byte before it.
        byte initKey = (byte) (seed ^ 0x36);
        result2[0] = (byte) (result2[0] ^ 'V');
        for (int i33 = 1; i33 < inputByteLen; i33++) {
            result2[i33] = (byte) (result2[i33] ^ result2[i33 - 1] ^ initKey);
        }
        result = new String(result2, "UTF-8");
    } catch (Exception e2) {
        result = "";
    }
    return result;
   }
}
