// Stand-in for com.alibaba.mtl.appmonitor.model.DimensionSet: library class named by ParcelCreator.java, only the members it uses.
package com.alibaba.mtl.appmonitor.model;

public class DimensionSet {
    public java.util.ArrayList a;
}
