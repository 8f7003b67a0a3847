package com.telriren.android;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

// Collects the names of installed and launchable packages.
public class PackageScanner {

    /**
     * System package names are tallied under the first of these prefixes they start with. Names
     * matching none are dropped.
     */
    public static final String[] SYSTEM_PREFIXES = {
            decode("522826676b2b2e323922296e", 30), decode("52343a7b71303830333173", 2), decode("521e10514d16061f1d1e101251", 40), decode("566f676f6c6e2c28686d717a616a2d", 93),
            decode("522d2362673c3537332d66", 27), decode("524f410000475f5f04", 121), decode("52505e1f0a4d54525e581b", 102), decode("52000e4f541313154d", 54),
            decode("526f6120227c637c22", 89), decode("523e30716f203e2c34293b7b", 8), decode("523b35746a21317a78383d212a313a7d", 13), decode("522628696823212b33336b", 16),
            decode("5209074652091c06040c4c", 63), decode("52050b4a40070f08020942", 51), decode("5206084948031b0852", 48), decode("527c72333f7d75607c6b30", 74),
            decode("5258561703584f554809", 110), decode("525f51100e4f5244", 105), decode("52111f5e5b010a50", 39), decode("527c7233247e613b", 74),
            decode("52151b5a5a1115041842", 35), decode("5278763737786770677d7436", 78), decode("52030d4c4d040d44", 53), decode("525a54151c5d564f", 108),
            decode("523638797b3b312f26233c67", 0), decode("52515f1e1e55514e5206", 103), decode("522c226366213a362b3d366b", 26), decode("520e00415d1a001c59", 56),
            decode("527d7332286f76786260777a37", 75), decode("52565819195841414747595715", 96), decode("52216c6c373b272463", 22), decode("521c12534a071f", 42),
            decode("52101e5f421e070f0357", 38), decode("524c42031d5e4c53465d5a524f", 122), decode("522d2362752e3d66", 27), decode("52646a2b217d7f686369757b67616a23", 82),
            decode("525f5110184040584a415a5311", 105), decode("52020c4d461a190e060645", 52), decode("524f41000c5145451e", 121), decode("52000e4f501b08090a011a5b", 54),
            decode("527f71303e787a7c7a7c74727a3a", 73), decode("525957161859554e445b10", 111), decode("520907464a09010b0d44", 63), decode("523a3475753e373b3e23273873", 12),
    };

    public static final String[] EXCLUDED_PREFIXES = {
            decode("72486e6f665f56686a70766b24", 89)
    };

    public static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * This set is static and is cleared at the start of every scan. It drops a package reported by
     * both the installed list and the activity query.
     */
    public static final Set seenPackages = Collections.synchronizedSet(new HashSet());

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decode(String str, int key) {
        try {
            int i;
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (i = 0; i < length; i++) {
                bArr[i] = (byte) ("0123456789abcdef".indexOf(toCharArray[i * 2]) << 4 | "0123456789abcdef".indexOf(toCharArray[(i * 2) + 1]));
            }
            byte mask = (byte) (key ^ 0x3a);
            bArr[0] = (byte) (bArr[0] ^ 0x31);
            for (i = 1; i < length; i++) {
                bArr[i] = (byte) ((bArr[i] ^ bArr[i - 1]) ^ mask);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when nothing is found. If an exception occurs, whatever was already appended is
     * returned.
     */
    public static String scanInstalledPackages(Context context) {
        String fallback = null;
        StringBuilder stringBuilder = null;
        try {
            stringBuilder = new StringBuilder();
            seenPackages.clear();
            PackageManager packageManager = context.getPackageManager();
            ArrayList arrayList = new ArrayList();
            // Installed packages are added only when the permission check passes. The activity
            // query below always runs, so the result can still be non-empty without that
            // permission.
            if (PermissionChecker.canQueryPackages(context)) {
                arrayList.addAll(packageManager.getInstalledPackages(0));
            }
            Intent intent = new Intent(decode("507c79656e757e39347469627869293c71646e757233107f7b74", 73));
            intent.addCategory(decode("5033362a213a31767b3b262d372666713e292d3e3421376b5e3128273137312b", 6));
            arrayList.addAll(packageManager.queryIntentActivities(intent, 0));
            // Nothing to scan, so the result is an empty string.
            if (arrayList.isEmpty()) {
                return stringBuilder.toString();
            }
            // The scan stops after 2.5 seconds
            long elapsedRealtime = SystemClock.elapsedRealtime() + 2500;
            HashMap hashMap = new HashMap();
            Iterator it = arrayList.iterator();
            int count = 0;
            outer:
            while (it.hasNext()) {
                ApplicationInfo applicationInfo = null;
                Object next = it.next();
                // The deadline is checked before each entry and again after each append, so one
                // slow entry cannot push the scan far past 2.5 seconds.
                if (SystemClock.elapsedRealtime() >= elapsedRealtime) {
                    break;
                }
                // A ResolveInfo takes its package name from activityInfo. A PackageInfo takes it
                // from applicationInfo. Without an ApplicationInfo the entry is skipped.
                if (next instanceof ResolveInfo) {
                    ActivityInfo activityInfo = ((ResolveInfo) next).activityInfo;
                    if (activityInfo != null) {
                        applicationInfo = activityInfo.applicationInfo;
                    }
                } else if (next instanceof PackageInfo) {
                    applicationInfo = ((PackageInfo) next).applicationInfo;
                }
                String str = null;
                if (next instanceof ResolveInfo) {
                    ActivityInfo activityInfo2 = ((ResolveInfo) next).activityInfo;
                    if (activityInfo2 != null) {
                        str = activityInfo2.packageName;
                    }
                } else if (applicationInfo != null) {
                    str = applicationInfo.packageName;
                }
                // Skips entries that have an empty name, a name already seen, or no
                // ApplicationInfo. The name is added to seenPackages only when it is non-empty.
                if (!TextUtils.isEmpty(str) && !seenPackages.add(str)
                        || applicationInfo == null || TextUtils.isEmpty(str)) {
                    continue;
                }
                // System apps are only counted per known prefix
                if ((applicationInfo.flags & 1) != 0) {
                    String str3 = null;
                    for (String prefix : SYSTEM_PREFIXES) {
                        if (str.startsWith(prefix)) {
                            str3 = prefix;
                            break;
                        }
                    }
                    if (str3 != null) {
                        Integer num = (Integer) hashMap.get(str3);
                        if (num == null) {
                            hashMap.put(str3, 1);
                        } else {
                            hashMap.put(str3, num + 1);
                        }
                    }
                    continue;
                }
                // Excluded prefixes are checked before counting, so they do not use up the
                // 100-entry limit.
                for (String prefix : EXCLUDED_PREFIXES) {
                    if (str.startsWith(prefix)) {
                        continue outer;
                    }
                }
                // The count rises before the check, so at most 100 names are appended. The 101st
                // stops the loop.
                count++;
                if (count > 100) {
                    break;
                }
                // Every listed name gets the same fixed value after a separator.
                String value = decode("1c", 124);
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(decode("1d", 30));
                }
                stringBuilder.append(str);
                stringBuilder.append(decode("0b", 4));
                stringBuilder.append(value);
                if (SystemClock.elapsedRealtime() >= elapsedRealtime) {
                    break;
                }
            }
            // Prefix totals are appended even when the loop ended on the deadline or the limit.
            appendHighCountPackages(stringBuilder, hashMap);
        } catch (Throwable th) {
        }
        return stringBuilder != null ? stringBuilder.toString() : fallback;
    }

    /**
     * Only prefixes with more than 5 system apps are written, as prefix + separator + count. A
     * count of 5 is left out, while 6 is written. Order follows HashMap iteration.
     */
    public static void appendHighCountPackages(StringBuilder stringBuilder, HashMap hashMap) {
        Iterator it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            Integer num = (Integer) hashMap.get(next);
            if (num != null && num > 5) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(decode("1d", 119));
                }
                stringBuilder.append(next);
                stringBuilder.append(decode("1b", 79));
                stringBuilder.append(num);
            }
        }
    }

    /**
     * Returns "" for a null manager or no tasks. Tasks with no base activity are skipped. The
     * others are joined by a separator, and duplicates are kept.
     */
    public static String getRunningPackageNames(ActivityManager activityManager) {
        if (activityManager == null) {
            return "";
        }
        List runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if (runningTasks == null || runningTasks.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = runningTasks.iterator();
        while (it.hasNext()) {
            ComponentName componentName = ((ActivityManager.RunningTaskInfo) it.next()).baseActivity;
            if (componentName != null) {
                String packageName = componentName.getPackageName();
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(decode("1d", 56));
                }
                stringBuilder.append(packageName);
            }
        }
        return stringBuilder.toString();
    }
}
