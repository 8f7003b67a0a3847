// Stand-in for Glide's URL-to-GlideUrl loader (obfuscated db.c0_2): hands URLs on to the GlideUrl loader it wraps.
package db;

import java.net.URL;

public final class c0_2 implements t_2 {
    public final t_2 urlLoader;
    public final int kind;

    public c0_2(t_2 urlLoader, int kind) {
        this.urlLoader = urlLoader;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof URL;
    }

    public j_2 toGlideUrl(URL model) {
        return new j_2(model.toString());
    }
}
