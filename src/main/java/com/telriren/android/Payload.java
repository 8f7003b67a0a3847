package com.telriren.android;

/**
 * Mutable holder for a name and bytes; both fields start null.
 */
public class Payload {

    public String name;

    public byte[] data;

    public Payload() {
    }
}
