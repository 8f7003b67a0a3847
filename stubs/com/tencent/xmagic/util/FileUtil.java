// Stand-in for the Tencent Effect SDK (xmagic) asset helper: copies an asset file or folder to a path.
package com.tencent.xmagic.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static boolean copyAssets(Context context, String assetPath, String destPath) {
        try {
            String[] list = context.getAssets().list(assetPath);
            if (list != null && list.length > 0) {
                for (String name : list) {
                    if (!copyAssets(context, assetPath + "/" + name, destPath + File.separator + name)) {
                        return false;
                    }
                }
                return true;
            }
            File dest = new File(destPath);
            dest.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
