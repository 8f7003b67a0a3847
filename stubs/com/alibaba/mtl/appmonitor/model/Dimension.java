// Stand-in for com.alibaba.mtl.appmonitor.model.Dimension: library class named by ParcelCreator.java, only the members it uses.
package com.alibaba.mtl.appmonitor.model;

public class Dimension {
    public String b;
    public String a;
    public Dimension(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
