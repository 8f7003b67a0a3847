// Stand-in for an obfuscated image-compress callback holder (c_2): c is the capture callback it serves.
package androidx.recyclerview.widget;

public class c_2 {
    public final Object c;

    public c_2(Object c) {
        this.c = c;
    }
}
