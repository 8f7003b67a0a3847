// Stand-in for Xiaomi push's app-info store (obfuscated lu.o_2): d(context) is the store, b_3 the registered info.
package lu;

import android.content.Context;

public class o_2 {
    private static o_2 instance;
    public final Object b_3 = new n();

    public static synchronized o_2 d(Context context) {
        if (instance == null) {
            instance = new o_2();
        }
        return instance;
    }
}
