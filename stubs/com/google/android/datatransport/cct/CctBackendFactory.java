// Stand-in for datatransport's CctBackendFactory (AAR): makes the CCT backend for a creation context; the backend sends nothing.
package com.google.android.datatransport.cct;

import apm.transport.Backend;
import apm.transport.CreationContext;

public class CctBackendFactory {
    public Backend create(final CreationContext creationContext) {
        return () -> creationContext.backendName;
    }
}
