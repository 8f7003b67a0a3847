package com.telriren.android;

public final class StringSource implements InfoSource {

    /**
     * Always reports the single id 225, returning the same array instance on each call.
     */
    public final int[] valueIds = new int[]{225};

    public final String value;

    public StringSource(String value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final int[] getCodes() {
        return valueIds;
    }
}
