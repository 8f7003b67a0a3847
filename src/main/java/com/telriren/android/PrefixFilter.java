package com.telriren.android;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Case-sensitive; an empty prefix accepts every name.
        return name.startsWith(prefix);
    }
}
