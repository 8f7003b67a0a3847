package com.telriren.android;

/**
 * Mutable holder for one string. value stays null until it is assigned.
 */
public class StringHolder {

    public String value;
}
