// Stand-in for app.measurement.task.Config2: library class named by BackendRegistry.java and social.login.LoginConstants, only the members it uses.
package app.measurement.task;

import android.content.Context;

public class Config2 {
    public int b;
    public Context a;
    public Config2(Context a, int b) {
        this.a = a;
        this.b = b;
    }

    public boolean c;
    public Config2(int b, boolean c) {
        this.b = b;
        this.c = c;
    }
}
