/*
 * Builds a display and input-device fingerprint from four strings: real pixel resolution, per-axis
 * dpi, a native-processed list of file names, and the largest supported display mode. The names
 * list comes from a decoded directory path: matching names are trimmed and joined, then passed to
 * HelperJNI.invoke. HashEncoder.encode combines the four values into the returned result.
 * getKeyCodes reports the four codes set in the constructor.
 */
package com.telriren.android;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telriren.android.shell.common.HelperJNI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public final class ScreenFingerprintProvider implements InfoSource {
    public final WindowManager windowManager;
    public final int[] keyCodes;

    @Override
    public final int[] getKeyCodes() {
        return this.keyCodes;
    }

    @Override
    public final Object get() {
        WindowManager wm = this.windowManager;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // getRealMetrics reports the full display size, including areas occupied by system bars.
        display.getRealMetrics(dm);
        
        String res = dm.widthPixels + decode("6c", 64) + dm.heightPixels;
        
        String dpi = dm.xdpi + decode("6c", 0) + dm.ydpi;
        
        String isn;
        StringBuilder sb = new StringBuilder();
        String[] names = new File(decode("3b693f3f32243d777c3c342f3269", 47)).list();
        // If the directory cannot be listed, isn is the empty string and HelperJNI is not called.
        if (names == null) {
            isn = sb.toString();
        } else {
            for (String name : names) {
                if (name != null && name.endsWith(decode("3a3d6775", 125))) {
                    if (sb.length() > 0) sb.append(decode("38", 89));
                    // The suffix decodes to four bytes, and exactly four characters are cut off to
                    // leave the base name.
                    sb.append(name.substring(0, name.length() - 4));
                }
            }
            String baseIsn = "";
            try {
                // The joined names are encoded and sent with selector 74 and true; the result is
                // cast to String. An encoding exception leaves isn as "".
                baseIsn = (String) HelperJNI.invoke(74, 
                    new Object[]{
                        sb.toString()
                          .getBytes(decode("413a29502e", 33)), 
                        true});
            } catch (UnsupportedEncodingException unused) {}
            isn = baseIsn;
        }
        
        int pixels = dm.widthPixels * dm.heightPixels;
        String supportedResolution = null;
        
        if (SdkVersion.isAtLeast(23)) {
            Display.Mode[] modes = display.getSupportedModes();
            if (modes != null) {
                float maxPixels = (float)pixels;
                for (Display.Mode mode : modes) {
                    if (mode != null) {
                        int w = mode.getPhysicalWidth();
                        int h = mode.getPhysicalHeight();
                        float modePixels = w * h;
                        // The scan starts at the current pixel count, so only modes at least as
                        // large are recorded, and ties keep the later mode. For example, with
                        // current 1080x2400 (2,592,000 pixels) and modes 720x1600 and 1440x3200,
                        // the result is "1440", separator, "3200".
                        if (modePixels >= maxPixels) {
                            maxPixels = modePixels;
                            supportedResolution = w + decode("6c", 31) + h;
                        }
                    }
                }
            }
        }
        
        // supportedResolution stays null below API 23 or when no mode qualifies, and it is passed
        // on as null.
        return HashEncoder.encode(res, isn, dpi, supportedResolution);
    }

    public ScreenFingerprintProvider(WindowManager windowManager) {
        this.keyCodes = new int[]{68, 69, 222, 247};
        this.windowManager = windowManager;
    }
    
    // 解密方法
    public static String decode(String hex, int key) {
        try {
            String HEX = "0123456789abcdef";
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (HEX.indexOf(chars[i * 2]) << 4 | HEX.indexOf(chars[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x1a);
            data[0] = (byte) (data[0] ^ 0x14);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ k);
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
