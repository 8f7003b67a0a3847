// Stand-in for a generated dependency-injection component (renamed module.ComponentImpl): holds the providers it was built from.
package module;

import inject.LiveEventHandler;
import settings.SettingsProvider;

public class ComponentImpl {
    public final LiveEventHandler a, b, c, d;
    public final ProviderRef e, f;
    public final SettingsProvider g;

    public ComponentImpl(LiveEventHandler a, LiveEventHandler b, LiveEventHandler c, LiveEventHandler d,
                         ProviderRef e, ProviderRef f, SettingsProvider g) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
    }
}
