/*
 * Represents one report item that carries a raw payload, an optional collected sample and a
 * service. It answers the AbstractReportItem overrides with its type, key name, headers, extras
 * and JSON fields. Extras come from passing the sample value and the payload through HelperJNI
 * native calls. String constants are kept hex-encoded and expanded at run time by the local
 * decode. The enabled flag decides whether a verification callback is offered, and store hands
 * certificates to CertificateStore.
 */
package com.telriren.android;

import android.text.TextUtils;

import app.ui.ListenerAdapter;
import com.telriren.android.shell.common.HelperJNI;

import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class DeviceReport extends AbstractReportItem {
   public final CollectedSample sample;
   /**
    * Only when this is true does getCallback build a ListenerAdapter; otherwise it returns null.
    */
   public final boolean enabled;
   public final byte[] payload;
   public final SdkServiceBase service;

   public DeviceReport(CacheConfig config, CollectedSample sample, SdkServiceBase service, boolean enabled, byte[] payload) {
      super(config);
      this.payload = payload;
      this.sample = sample;
      this.enabled = enabled;
      this.service = service;
   }

   @Override
   public final byte[] getPayload() {
      return this.payload;
   }

   @Override
   public final String getReportType() {
      return libraryUtils.reportType;
   }

   @Override
   public final Class getConfigClass() {
      return ConfigHolder.class;
   }

   @Override
   public final CertificateVerifyCallback getCallback() {
      return !this.enabled ? null : new ListenerAdapter(14, this);
   }

   @Override
   public final String getKeyName() {
      return decode("02606378", 65);
   }

   @Override
   public final String getDescription() {
      return decode("331d0c1009060e19110a0d4d4c001b1d1d55520b0a1b0800", 50);
   }

   @Override
   public final String getCategory() {
      return decode("22697662646e62515c776b6f44516061", 85);
   }

   @Override
   public final Map getHeaders() {
      HashMap headers = new HashMap();
      headers.put(decode("244f4b5d465a5d", 98), decode("670c0b0b0d", 41));
      String versionKey = decode("221416031f0e12", 59);
      String version = libraryUtils.version;
      // A null library version is sent as an empty header value rather than left out, so both
      // header keys are present in every map returned.
      String versionValue = version != null ? version : "";
      headers.put(versionKey, versionValue);
      return headers;
   }

   @Override
   public final Map getExtras() {
      HashMap extras = new HashMap();
      // The sample entry is added only when a sample exists, and the result of native call 87 is
      // cast to String.
      if (this.sample != null) {
         String sampleResult = (String) HelperJNI.callNative(87, new Object[]{this.sample.sampleValue});
         extras.put(decode("3170", 73), sampleResult);
      }

      Object payloadResult = HelperJNI.callNative(73, new Object[]{this.payload});
      // The payload entry is added only if native call 73 returns a String; any other result,
      // including null, leaves it out of the map.
      if (payloadResult instanceof String) {
         String payloadText = (String) payloadResult;
         // The suffix is the absolute value of a random int modulo 10; for example, nextInt() =
         // -1234567 gives 1234567 % 10 = 7, so "7" is appended to the native text.
         int digit = Math.abs(new SecureRandom().nextInt()) % 10;
         extras.put(decode("265d4f", 115), payloadText + digit);
      }

      return extras;
   }

   @Override
   public final SdkServiceBase getService() {
      return this.service;
   }

   @Override
   public final void fillJson(JSONObject json, Marker marker) {
      // The marker must be a ConfigHolder or null. A null holder or a null or empty value adds
      // nothing, and a failure from json.put is swallowed, so the JSON is left without that field.
      ConfigHolder holder = (ConfigHolder) marker;
      if (holder != null) {
         String value = holder.value;
         if (!TextUtils.isEmpty(value)) {
            try {
               json.put(decode("3061", 95), value);
            } catch (Throwable ignored) {
            }

         }
      }
   }

   public final void store(long timestamp, Certificate[] certificates) {
      // The package key from AppContextHolder and this item's libraryUtils are passed along with
      // the caller's timestamp and certificates.
      CertificateStore.save(AppContextHolder.getPackageKey(), libraryUtils, timestamp, certificates);
   }

   // Decodes a hex-encoded, XOR-chained string.
   public static String decode(String src, int key) {
      try {
         // Each pair of hex characters becomes one byte, high digit first; "4f" gives 4 << 4 | 15
         // = 79. A trailing odd character is ignored, and the lookup string holds lowercase digits
         // only.
         int lens = src.length() / 2;
         byte[] bArray = new byte[lens];
         char[] charArrays = src.toCharArray();
         for (int i = 0; i < lens; i++) {
            byte value = (byte) (("0123456789abcdef".indexOf(charArrays[i * 2]) << 4) | "0123456789abcdef".indexOf(charArrays[i * 2 + 1]));
            bArray[i] = value;
         }
         // Output byte i is input byte i XOR the previous output byte XOR the adjusted key, so
         // each byte depends on all before it. With a previous output of 0x10, an adjusted key of
         // 0x01 and an input of 0x33, the result is 0x22.
         key ^= 0x3e;
         // The first byte has no predecessor, so it is XORed with a fixed constant instead of the
         // key.
         byte previous = (byte) (bArray[0] ^ 0x52);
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
