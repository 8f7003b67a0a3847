// Stand-in for webview_flutter's registrar lambda: a(identifier, manager) drops the Dart-released instance.
package io.flutter.plugins.webviewflutter;

import iw.m_2;

public class AndroidWebkitLibraryPigeonProxyApiRegistrar$1 {
    public static Object a(long identifier, m_2 manager) {
        manager.remove(identifier);
        return null;
    }
}
