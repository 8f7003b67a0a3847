// Stand-in for com.alibaba.mtl.appmonitor.model.Measure: library class named by ParcelCreator.java, only the members it uses.
package com.alibaba.mtl.appmonitor.model;

public class Measure {
    public Double d;
    public Double c;
    public Double b;
    public String a;
    public Measure(String a, Double b, Double c, Double d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
