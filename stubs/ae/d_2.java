// Stand-in for Firebase's traced component factory (obfuscated ae.d_2): creates the named component inside a trace section of its name.
package ae;

import android.os.Trace;

public final class d_2 implements el.f {
    public final String name;
    public final el.c_2 component;

    public d_2(String name, el.c_2 component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public Object j(el.t_2 container) {
        Trace.beginSection(name);
        try {
            return component.f.j(container);
        } finally {
            Trace.endSection();
        }
    }
}
