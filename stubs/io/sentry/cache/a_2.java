// Stand-in for Sentry's CacheUtils (obfuscated io.sentry.cache.a_2): b is the named folder under the cache folder, made if needed, or null without a cache folder.
package io.sentry.cache;

import io.sentry.f5_2;
import java.io.File;

public final class a_2 {
    private a_2() {}

    public static File b(f5_2 options, String dirName) {
        String cacheDir = options.getCacheDirPath();
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir, dirName);
        dir.mkdirs();
        return dir;
    }
}
