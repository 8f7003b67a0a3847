/*
 * Reports the device's network interface names under id 39. get asks loadInterfaceNames for a map
 * and returns the value stored under a decoded key, or "" when the map is null or empty.
 * loadInterfaceNames fills the static cache only when the variant equals a decoded constant, no
 * entry for that variant exists yet and PermissionUtils.hasPermission grants a decoded permission.
 * It stores all interface names as one comma-separated string.
 */
package com.telriren.android;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class NetworkInterfaceProvider
        extends AbstractDataProvider {

      public final int[] ids = {39};

      /**
       * Static, so one map is shared by every instance in the process and persists across calls.
       */
      public static final HashMap cache = new HashMap();

      public NetworkInterfaceProvider(Context context) {
            super(context);
      }

      @Override
      public final int[] getIds() {
            return ids;
      }

      @Override
      public final Object get() {
            HashMap map = loadInterfaceNames(this.context, decode("7a525f", 103));
            if (map != null && !map.isEmpty()) {
                  // Yields null if the map holds entries but none under this key.
                  return (String) map.get(decode("7a161b", 35));
            }
            return "";
      }

      @SuppressWarnings("unchecked")
      public static HashMap loadInterfaceNames(Context context, String variant) {
            // Any other variant returns the cache as it stands, without scanning.
            if ( !(decode("7a171a", 34)).equals(variant) )
                  return cache;
            // Skips the scan when the cache already holds an entry for variant, or when the
            // permission check fails.
            if (!cache.containsKey(variant)
                    && PermissionUtils.hasPermission(context, decode("7a03061a110a014652191b1308160c160a0d4c6b0b161d1b10071d", 52))) {
                  ArrayList<String> names = new ArrayList<>();
                  try {
                        Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                        while (it.hasNext()) {
                              names.add(((NetworkInterface) it.next()).getName());
                        }
                        // For interfaces wlan0 and lo this gives "[wlan0, lo]", which is stored as
                        // "wlan0, lo"; an empty list gives "[]" and stores "".
                        String ifaces = names.toString();
                        // list text without the surrounding brackets
                        cache.put(decode("7a1f12", 42), ifaces.substring(1, ifaces.length() - 1));
                  } catch (SocketException e) {
                        // On failure nothing is stored, so a later call with the same variant
                        // scans again.
                        JsonLogCache.format(e).toString();
                  }
            }
            return cache;
      }

      /**
       * Same hex-and-chain scheme with mask = subMask ^ 0x38 and first-byte key 0x1b; for subMask
       * 103 the mask is 0x67 ^ 0x38 = 0x5f.
       */
      public static String decode(String data, int subMask) {
            try {
                  /* two hex characters per byte */
                  final int b_len = data.length() / 2;
                  final char[] cbytes = data.toCharArray();
                  final byte[] bytes = new byte[b_len];
                  /* decode raw bytes to convert hex encoded data */
                  for (int i = 0; i < b_len; i++) {
                        bytes[i] = (byte) ("0123456789abcdef".indexOf(cbytes[2 * i]) << 4
                                | "0123456789abcdef".indexOf(cbytes[2 * i + 1]));
                  }
                  byte mask = (byte) (subMask ^ 0x38); // key mask
                  byte akey = (byte) 0x1b;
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
