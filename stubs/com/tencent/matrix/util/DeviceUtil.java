// Stand-in for Tencent Matrix's DeviceUtil: memory from ActivityManager, the app's CPU share from /proc.
package com.tencent.matrix.util;

import android.app.ActivityManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DeviceUtil {
    /**
     * Only total memory, available memory and the app's CPU share are put here; Matrix's
     * DeviceUtil also puts the device's machine level.
     */
    public static JSONObject getDeviceInfo(JSONObject json, Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            json.put("mem", info.totalMem);
            json.put("mem_free", info.availMem);
            json.put("cpu_app", getAppCpuRate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** This process's CPU jiffies over all jiffies since boot, 0 when /proc cannot be read. */
    private static double getAppCpuRate() {
        try {
            String[] cpu = read("/proc/stat").split("\n")[0].trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < cpu.length; i++) {
                total += Long.parseLong(cpu[i]);
            }
            String self = read("/proc/self/stat");
            String[] fields = self.substring(self.lastIndexOf(')') + 2).split("\\s+");
            long app = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
            return total == 0 ? 0 : (double) app / total;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
