package com.telriren.android;

import text.LogFormatter;

public abstract class TextBuilder {

    /**
     * Returns whatever builder LogFormatter.format produces for the text.
     */
    public static StringBuilder create(String text) {
        return LogFormatter.newBuilder(text);
    }
}
