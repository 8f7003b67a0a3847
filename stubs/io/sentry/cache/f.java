// Stand-in for Sentry's PersistingScopeObserver (renamed io.sentry.cache.f): a its options, b the breadcrumbs file queue (built on first use); b(options, file, type) reads a stored scope value as JSON from the cache folder.
package io.sentry.cache;

import io.sentry.f5_2;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class f {
    public final f5_2 a;
    public final Queue b;

    public f(f5_2 options) {
        this.a = options;
        this.b = new Queue(options);
    }

    /** The value stored in the scope cache file, or null when there is none or it cannot be read. */
    public Object b(f5_2 options, String fileName, Class<?> type) {
        String dir = options.getCacheDirPath();
        if (dir == null) {
            return null;
        }
        File file = new File(new File(dir, ".scope-cache"), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return options.getSerializer().d(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** The lazily opened breadcrumbs queue: a() opens it. */
    public static final class Queue {
        private final f5_2 options;
        private io.sentry.cache.tape.f<Object> queue;

        Queue(f5_2 options) {
            this.options = options;
        }

        public synchronized Object a() {
            if (queue == null) {
                queue = new io.sentry.cache.tape.f<>();
            }
            return queue;
        }
    }
}
