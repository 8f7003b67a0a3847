// Stand-in for Sentry's IDebugMetaLoader: the debug-meta properties files.
package io.sentry.internal.debugmeta;

import java.util.List;
import java.util.Properties;

public interface IDebugMetaLoader {
    List<Properties> loadDebugMeta();
}
