// Stand-in for AndroidX WebKit's boundary interface DropDataContentProviderBoundaryInterface (no members called).
package org.chromium.support_lib_boundary;

public interface DropDataContentProviderBoundaryInterface {
}
