/*
 * Builds a hashed summary of the device's input methods under ids 108 and 221. A stored value
 * comes from SettingsIdHelper under a decoded key. Each method from InputMethodManager becomes its
 * package name followed by its service name, with the package part replaced. Entries equal to the
 * stored value are dropped, the rest are joined with a decoded separator, and HashEncoder.hash
 * combines the stored value with that joined text.
 */
package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

public final class InputMethodProvider
        extends AbstractDataProvider {

      public final int[] ids = {108, 221};

      public InputMethodProvider(Context context) {
            super(context);
      }

      @Override
      public final int[] getIds() {
            return ids;
      }

      @Override
      public final Object get() {
            String storedValue = SettingsIdHelper.getSettingsId(this.context,
                    decode("024d4f4b585554677a4b52494d677e445d504b47", 60));
            // Substitutes "" when nothing is stored, so the equals check and the hash never
            // receive null.
            if (storedValue == null) {
                  storedValue = "";
            }
            // Stays "" when the manager is unavailable or every entry was filtered out.
            String joined = "";
            // getSystemService returns null for a name it does not recognise, which the null check
            // below handles.
            InputMethodManager im = (InputMethodManager) this.context.getSystemService(
                    decode("0f425b40446e774d5459424e", 53));
            if (im != null) {
                  final ArrayList<String> array = new ArrayList<>();
                  for (InputMethodInfo input : im.getInputMethodList()) {
                        final StringBuilder sb = new StringBuilder();
                        String packageName = input.getPackageName();
                        String serviceName = input.getServiceName();
                        // For package "a.b" and service "a.b.Svc", every occurrence of "a.b" in
                        // the service name is replaced by the decoded string, giving "a.b" +
                        // replacement + ".Svc".
                        sb.append(packageName)
                                .append(serviceName.replace(packageName, decode("49", 34)));
                        // the entry matching the stored value is left out
                        if (!storedValue.equals(sb.toString())) {
                              array.add(sb.toString());
                        }
                  }
                  if (!array.isEmpty()) {
                        array.toString();
                        // Entries keep the order returned by getInputMethodList.
                        joined = TextUtils.join(decode("4a", 74), array);
                  }
            }
            return HashEncoder.hash(storedValue, joined);
      }

      /**
       * Same hex-and-chain scheme as in PerformanceTimer, with mask = subMask ^ 0x70 and
       * first-byte key 0x66; for subMask 60 the mask is 0x3c ^ 0x70 = 0x4c.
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
                  byte mask = (byte) (subMask ^ 0x70); // key mask
                  byte akey = (byte) 0x66;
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
