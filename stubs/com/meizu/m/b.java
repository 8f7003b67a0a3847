// Stand-in for com.meizu.m.b: library class named by LocationParcelCreator.java, only the members it uses.
package com.meizu.m;

public class b {
    public android.os.Parcelable c;
    public android.os.Parcelable b;
    public String a;
}
