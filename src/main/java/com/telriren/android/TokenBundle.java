package com.telriren.android;

/**
 * Immutable holder of four strings, stored exactly as passed, nulls included.
 */
public final class TokenBundle {
    public final String  first;
    public final String  second;
    public final String  third;
    public final String  fourth;

    public TokenBundle(String name, String value, String type, String info) {
        this.first = name;
        this.second = value;
        this.third = type;
        this.fourth = info;
    }
}
