// Stand-in for com.meizu.m.a_2: library class named by LocationParcelCreator.java, only the members it uses.
package com.meizu.m;

public class a_2 {
    public int c;
    public int b;
    public int a;
}
