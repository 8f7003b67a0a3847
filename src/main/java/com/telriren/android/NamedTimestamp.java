package com.telriren.android;

public final class NamedTimestamp {

    public final String name;

    public final long timestamp;

    /**
     * Arguments are timestamp first, the reverse of the field order.
     */
    public NamedTimestamp(long timestamp2, String name2) {
        this.name = name2;
        this.timestamp = timestamp2;
    }
}
