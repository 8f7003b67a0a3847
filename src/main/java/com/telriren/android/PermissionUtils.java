/*
 * Offers one fixed decoded string and a check of whether the running process holds a named
 * permission.
 */
package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionUtils {
    // 十六进制解码后逐字节异或还原字符串
    public static String getText() {
        // Decodes the embedded hex with the same chained XOR as the other decoders here, but with
        // a fixed mask and first-byte constant instead of a key argument.
        try {
            String hex = "3132372b203b307763282a2239273d273b3c7d412a39382632253a3c3627313a28282c";
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                int h = "0123456789abcdef".indexOf(chars[i * 2]);
                int l = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                buffer[i] = (byte) ((h << 4) | l);
            }
            byte mask = (byte) 61;
            byte prev = (byte) ((byte) 0x50 ^ buffer[0]);
            buffer[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) ((byte) mask ^ buffer[i] ^ prev);
                buffer[i] = prev;
            }
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasPermission(Context context, String name) {
        try {
            // The check uses this process's own pid and uid, so it answers for the calling app;
            // any exception, for example from a null context, is swallowed and reported as not
            // granted.
            int pid = Process.myPid();
            int uid = Process.myUid();
            return context.checkPermission(name, pid, uid) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
        }
        return false;
    }
}
