package com.telriren.android;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/*
 Accessibility Services 数据采集器。
 Code: 107
*/
public final class AccessibilityServicesProvider extends AbstractDataProvider {
    /**
     * Holds the single code 107 that getCodes returns. The array is shared, so a caller that
     * writes to it changes it for everyone.
     */
    public final int[] codes = new int[]{107};


    public AccessibilityServicesProvider(Context context) {
        super(context);
    }

    // 十六进制串解码：每个字节与前一个解码结果及密钥异或
    public static String decode(String hex, int key) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "0123456789abcdef".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[offset + 1]) | high);
            }
            // The first byte uses the fixed 0xb, and only later bytes use the key-derived mask.
            byte mask = (byte) (key ^ 0x1b);
            byte current = (byte) (bytes[0] ^ 0xb);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        Context context = this.context;
        AccessibilityManager accessibilityManager = (AccessibilityManager)context.getSystemService(decode("6a000204140218090907071f0f", '\u0019'));
        PackageManager packageManager = context.getPackageManager();
        if (accessibilityManager != null) {
            // -1 asks for every feedback type, not just one.
            List<AccessibilityServiceInfo> services = accessibilityManager.getEnabledAccessibilityServiceList(-1);
            if (services != null && !services.isEmpty()) {
                ArrayList<String> result = new ArrayList<>();
                // Dedupes by class name only, so identical class names from different packages
                // keep just the first.
                HashSet<String> seenNames = new HashSet<>();

                for (AccessibilityServiceInfo info : services) {
                    ResolveInfo resolveInfo = info.getResolveInfo();
                    if (resolveInfo == null) {
                        continue;
                    }
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    if (serviceInfo == null) {
                        continue;
                    }
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if (TextUtils.isEmpty(name) || seenNames.contains(name)) {
                        continue;
                    }
                    seenNames.add(name);
                    String label = "";
                    if (packageManager != null) {
                        // A label that fails to load stays "", so one bad service does not drop
                        // its entry.
                        try {
                            CharSequence labelText = resolveInfo.loadLabel(packageManager);
                            if (labelText != null) {
                                label = labelText.toString();
                            }
                        } catch (RuntimeException ignore) {
                            // ignore, default to ""
                        }
                    }

                    ArrayList<String> entry = new ArrayList<>();
                    entry.add(packageName);
                    entry.add(name);
                    entry.add(label);
                    ApplicationInfo applicationInfo = resolveInfo.serviceInfo.applicationInfo;
                    // Stays "" when ApplicationInfo is null, so each entry always has four fields
                    // in the same order.
                    String systemFlag = "";
                    if (applicationInfo != null) {
                        int flags = applicationInfo.flags;
                        // FLAG_SYSTEM 或 FLAG_UPDATED_SYSTEM_APP
                        if ((flags & 1) != 0 || (flags & 128) != 0) {
                            systemFlag = decode("3a", 'T');
                        } else {
                            systemFlag = decode("3b", 11);
                        }
                    }
                    entry.add(systemFlag);
                    // Each entry is stored in List.toString form, for example "[pkg, name, label,
                    // flag]".
                    result.add(entry.toString());
                }

                result.toString();
                return result.toString();
            }
        }

        // Returns "" rather than null when the manager is missing or the list is null or empty.
        return "";
    }

    @Override
    public final int[] getCodes() {
        return this.codes;
    }
}
