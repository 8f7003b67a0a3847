// Stand-in for com.meizu.m.f: Meizu push status holder the location creator fills field by field.
package com.meizu.m;

public class f {
    public String a;
    public String b_3;
    public boolean c;
    public String d;
    public String e;
    public final int code;

    public f(int code) {
        this.code = code;
    }
}
