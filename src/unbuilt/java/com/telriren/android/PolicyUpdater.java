package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class PolicyUpdater {
  public final EnvironmentHolder environment;
  public final CertificateVerifyCallback callback;

  public PolicyUpdater(EnvironmentHolder environment, CertificateVerifyCallback callback) {
    this.environment = environment;
    this.callback = callback;
  }

  /**
   * Null headers do nothing. Each header is handled in its own try, so a failure reading the first
   * never skips the version check.
   */
  public final void update(Map<String, List<String>> headerFields) {
    EnvironmentHolder environment = this.environment;
    if (headerFields != null) {
      // 从响应头中取出带前缀的值并保存
      try {
        List<String> entries = headerFields.get(
            EnvironmentHolder.decrypt("2470571f286a4642444a", 47));
        if (entries != null && !entries.isEmpty()) {
          for (int i = 0, size = entries.size(); i < size; i++) {
            String entry = entries.get(i);
            if (entry.contains(
                EnvironmentHolder.decrypt("2f2534285c", 76))) {
              String[] parts = entry.split(EnvironmentHolder.decrypt("4c", 110));
              for (String part : parts) {
                if (part.startsWith(
                    EnvironmentHolder.decrypt("2f051408", 108))) {
                  // Offset 5 is tied to the prefix checked above. Changing that prefix means
                  // changing this offset too, or the value starts at the wrong character.
                  String value = part.substring(5);
                  if (!TextUtils.isEmpty(value)) {
                    HeaderValueStore.INSTANCE.value = value;
                    // This break leaves only the inner loop, so a later matching entry overwrites
                    // the stored value and the last match wins.
                    break;
                  }
                }
              }
            }
          }
        }
      } catch (Throwable e) {
      }
      try {
        // 响应头中的值大于本地缓存的值时触发更新
        if (environment.service != null) {
          List<String> values = headerFields.get(
              EnvironmentHolder.decrypt("0f7a632d2f29392f7170293e293a", 70));
          if (values != null && !values.isEmpty()) {
            String version = values.get(0);
            SdkServiceBase service = environment.service;
            // A non-numeric header throws here and is swallowed below, so no update runs.
            long version_long = Long.parseLong(version);
            PreferenceCallback callback = (PreferenceCallback) service;
            Context context;
            // A missing stored value reads as -1, so any header version of 0 or more triggers the
            // first update.
            if ((version_long != -1)
                && (version_long > (context = AppContextHolder.getContext())
                .getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KeyBuilder.build(PrefCacheHelper.dencrypt("6b40190f56415645", 119), callback.config.key, callback.config.value), -1))) {
              callback.update(null, true);
            }
          }
        }
      } catch (Throwable e) {
      }
    }
  }
}
