// Stand-in for com.meizu.m.c_2: library class named by LocationParcelCreator.java, only the members it uses.
package com.meizu.m;

public class c_2 {
    public int d;
    public int c;
    public String b_3;
    public android.os.Parcelable a;
}
