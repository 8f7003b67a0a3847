// Stand-in for the Flutter embedding class io.flutter.view.FlutterMain (asset lookup keys, delegating to the FlutterLoader).
package io.flutter.view;

import io.flutter.FlutterInjector;

public final class FlutterMain {
    private FlutterMain() {}

    public static String getLookupKeyForAsset(String asset) {
        return FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(asset);
    }

    public static String getLookupKeyForAsset(String asset, String packageName) {
        return FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(asset, packageName);
    }
}
