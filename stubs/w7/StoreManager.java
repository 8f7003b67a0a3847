// Stand-in for AndroidX WebKit's WebViewProviderFactory (obfuscated w7): the features and boundary objects of the WebView provider.
package w7;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface StoreManager {
    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    DropDataContentProviderBoundaryInterface getDropDataProvider();
}
