// Stand-in for com.alibaba.mtl.appmonitor.model.MeasureSet: library class named by ParcelCreator.java, only the members it uses.
package com.alibaba.mtl.appmonitor.model;

public class MeasureSet {
    public java.util.ArrayList a;
}
